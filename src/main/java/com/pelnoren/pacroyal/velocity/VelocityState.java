/*
 * Tracks an entity's speed level and float speed, and remembers the constructor values so reset
 * can restore them. currentValue maps the current level to a weight that doubles with each level,
 * from 0 for NO_VELOCITY up to 32 for GOD_MOD.
 */
package com.pelnoren.pacroyal.velocity;

import java.util.HashMap;

public class VelocityState {
    public enum VelocityLevel {
        NO_VELOCITY,
        VERY_LOW,
        LOW,
        MEDIUM,
        HIGH,
        VERY_HIGH,
        GOD_MOD,
    }

    private final HashMap<VelocityLevel, Integer> levelValues = new HashMap<VelocityLevel, Integer>() {{
        put(VelocityLevel.NO_VELOCITY, 0);
        put(VelocityLevel.VERY_LOW, 1);
        put(VelocityLevel.LOW, 2);
        put(VelocityLevel.MEDIUM, 4);
        put(VelocityLevel.HIGH, 8);
        put(VelocityLevel.VERY_HIGH, 16);
        put(VelocityLevel.GOD_MOD, 32);
    }};


    public final VelocityLevel baseLevel;
    public final float initialSpeed;
    public VelocityLevel level;
    public float speed;
    public float offset = 0;

    public int currentValue() {
        // Looks the level up in the table, for example MEDIUM gives 4; a null level finds no
        // mapping, and unboxing that to int throws.
        return levelValues.get(level);
    }

    public VelocityState(VelocityLevel l) {
        this(l, 0f);
    }

    public VelocityState(VelocityLevel l, float speed) {
        this.baseLevel = l;
        this.initialSpeed = speed;
        this.level = l;
        this.speed = speed;
    }

    public void reset() {
        level = baseLevel;
        speed = initialSpeed;
    }
}
