/*
 * Base type for a named reward whose size fixes its value; each subclass decides in apply what the
 * reward does to a player entity.
 */
package com.pelnoren.pacroyal.reward;

import com.pelnoren.pacroyal.entity.Entity;

public abstract class Reward {

    protected final Size size;

    protected String name;
    protected float value;

    public Reward(Size size, String name) {
        this.size = size;
        this.name = name;
        this.value = 100f;

        // SMALL gives 33, MEDIUM 66 and BIG 99, replacing the initial 100; a null size makes the
        // switch throw NullPointerException.
        switch (size) {
            case BIG :
                value = 99;
                break;
            case MEDIUM:
                value = 66;
                break;
            case SMALL:
                value = 33;
                break;
        }
    }

    public float getValue() {
        return value;
    }

    public String getName() { return name; }

    public Size getSize() { return size; }

    public enum Size {
        SMALL,
        MEDIUM,
        BIG
    }

    public abstract void apply(Entity player);
}
