package com.pelnoren.pacroyal.event;

import com.pelnoren.pacroyal.b.h.entity.SpawnPoint;

public class SpawnEntry {

    private final String name;
    private float timeLeft;
    private SpawnPoint.SpawnType spawnType;
    private final int weight;

    public SpawnEntry(String name, String spawnTypeStr, float timeLeft, int weight) {
        this.name = name;
        this.timeLeft = timeLeft;
        this.weight = weight;

        // An unrecognised string leaves spawnType null, so getSpawnType returns null; a null
        // string throws NullPointerException.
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

    public int getWeight() {
        return weight;
    }

    public float getTimeLeft() {
        return timeLeft;
    }

    public SpawnPoint.SpawnType getSpawnType() {
        return spawnType;
    }

    public String getName() {
        return name;
    }

    /**
     * No clamp, so timeLeft can go below zero.
     */
    public void reduceTimeLeft(float delta) {
        timeLeft -= delta;
    }
}
