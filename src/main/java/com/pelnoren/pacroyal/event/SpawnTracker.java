package com.pelnoren.pacroyal.event;

import com.pelnoren.pacroyal.geom.ByteColor;

import java.util.ArrayList;

public class SpawnTracker {
    private ArrayList<SpawnEntry> spawns;

    private long elapsedTime = 0;

    public boolean spawnComplete;
    public boolean spawnEnabled;
    public ByteColor levelState;

    public SpawnTracker() {
        spawns = new ArrayList<>();
    }

    /**
     * Returns 0 for an empty list; a null argument never matches.
     */
    public int countByName(String name) {
        int count = 0;
        for (SpawnEntry entry : spawns) {
            if (entry.getName().equals(name)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the internal list, so changes made by callers alter this tracker.
     */
    public ArrayList<SpawnEntry> getSpawns() {
        return spawns;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    /**
     * Stores the given list itself, not a copy.
     */
    public void setSpawns(ArrayList<SpawnEntry> spawns) {
        this.spawns = spawns;
    }

    public void setElapsedTime(long time) {
        elapsedTime = time;
    }
}
