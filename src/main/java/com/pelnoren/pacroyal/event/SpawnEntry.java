/*
 * Holds one scheduled spawn: a name, a spawn time, a life count and a spawn type parsed from text.
 * Only the spawn time can change after construction, through moveEarlier.
 */
package com.pelnoren.pacroyal.event;

import com.pelnoren.pacroyal.b.h.entity.SpawnPoint;

public class SpawnEntry {

    private final String name;
    private float spawnTime;
    private SpawnPoint.SpawnType spawnType;
    private final int lives;

    public SpawnEntry(String name, String spawnTypeStr, float spawnTime, int lives) {
        this.name = name;
        this.spawnTime = spawnTime;
        this.lives = lives;

        // Matching is exact and case-sensitive, so any other string (for example "monster_spawn")
        // falls to default and leaves spawnType null; callers of getSpawnType must handle null.
        switch (spawnTypeStr) {
            case "MONSTER_SPAWN":
                spawnType = SpawnPoint.SpawnType.MONSTER_SPAWN;
                break;
            case "CHERRY_SPAWN":
                spawnType = SpawnPoint.SpawnType.CHERRY_SPAWN;
                break;
            case "PLAYER_SPAWN":
                spawnType = SpawnPoint.SpawnType.PLAYER_SPAWN;
                break;
            default:
                break;
        }
    }

    public int getLives() {
        return lives;
    }

    public float getSpawnTime() {
        return spawnTime;
    }

    public SpawnPoint.SpawnType getSpawnType() {
        return spawnType;
    }

    public String getName() {
        return name;
    }

    /**
     * No clamp, so spawnTime can go below zero.
     */
    public void moveEarlier(float delta) {
        // Subtracting is what moves the entry earlier, for example 10.0 with a delta of 2.5 gives
        // 7.5.
        spawnTime -= delta;
    }
}
