/*
 * Wraps one sound component built from the mute flag and a single sound event, with no position or
 * sprite.
 */
package com.pelnoren.pacroyal.entity;

import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;

public class ToggleEntity extends Entity {

    public ToggleEntity(boolean mute, SoundBehavior.SoundEvent event) {
        addComponents(
                new SoundBehavior(mute, new SoundBehavior.SoundEvent[]{event})
        );
    }

}
