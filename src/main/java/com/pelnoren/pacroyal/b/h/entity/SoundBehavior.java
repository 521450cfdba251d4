package com.pelnoren.pacroyal.b.h.entity;

import com.pelnoren.pacroyal.geom.Entities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SoundBehavior extends Behavior {
    private final boolean oneShot;
    private final List<SoundEvent> sounds = new ArrayList<>();

    public SoundBehavior(final boolean oneShot, final SoundEvent... sounds) {
        this.oneShot = oneShot;
        this.sounds.addAll(Arrays.asList(sounds));
    }

    /**
     * oneShot defaults to false, so detachIfOneShot() does nothing for behaviours built this way.
     */
    public SoundBehavior(final SoundEvent... sounds) {
        this(false, sounds);
    }

    /**
     * Returns the live list, so changes to it change the sounds held here.
     */
    public List<SoundEvent> getSounds() {
        return this.sounds;
    }

    /**
     * Without oneShot this returns at once. Otherwise it passes the entity to Entities.detach.
     */
    public void detachIfOneShot() {
        if (!this.oneShot) {
            return;
        }

        Entities.detach(this.entity);
    }

    public enum SoundEvent {
        WIN,
        LOSE,
        COUNT_TICK_1,
        COUNT_TICK_2,
        CHERRY,
        POP_1_DOWN,
        POP_1_HIGH,
        POP_2,
        HIT_REVERSE,
        SPAWN,
        FLAME,
        FUSE,
        EXPLODE,
        FIRE,
        COIN,
        HIT,
        PORTAL,
        DETECT,
        TICK,
        SPELL,
        SHIELD,
        DOOR
    }
}
