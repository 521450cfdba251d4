/*
 * Marks an entity as a spawn location of one kind; the no-argument constructor leaves the kind
 * UNKNOWN, and no method changes it afterwards.
 */
package com.pelnoren.pacroyal.b.h.entity;

public class SpawnPoint extends Behavior {

    public enum SpawnType {
        UNKNOWN,
        CHERRY_SPAWN,
        PLAYER_SPAWN,
        MONSTER_SPAWN
    }

    private SpawnType type;

    public SpawnPoint() {
        this.type = SpawnType.UNKNOWN;
    }

    public SpawnPoint(SpawnType type) {
        this.type = type;
    }

    public SpawnType getType() {
        return type;
    }
}
