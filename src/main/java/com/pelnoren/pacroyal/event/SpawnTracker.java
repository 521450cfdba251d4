/*
 * Keeps a list of spawn entries, a duration and some public display settings. Entries are counted
 * by name, and the list is handed out and replaced as a whole by reference.
 */
package com.pelnoren.pacroyal.event;

import com.pelnoren.pacroyal.geom.ByteColor;

import java.util.ArrayList;

public class SpawnTracker {
    private ArrayList<SpawnEntry> spawns;

    private long durationSeconds = 0;

    public boolean fitHeightToMap;
    public boolean fitWidthToMap;
    public ByteColor backgroundColor;

    public SpawnTracker() {
        spawns = new ArrayList<>();
    }

    public int countByName(String name) {
        int count = 0;
        for (SpawnEntry entry : spawns) {
            // Calls equals on each entry's name, so an entry with a null name throws here, while a
            // null argument just never matches; an empty list gives 0.
            if (entry.getName().equals(name)) {
                count++;
            }
        }
        return count;
    }

    public ArrayList<SpawnEntry> getSpawns() {
        return spawns;
    }

    public long getDurationSeconds() {
        return durationSeconds;
    }

    public void setSpawns(ArrayList<SpawnEntry> spawns) {
        this.spawns = spawns;
    }

    public void setDurationSeconds(long time) {
        durationSeconds = time;
    }
}
