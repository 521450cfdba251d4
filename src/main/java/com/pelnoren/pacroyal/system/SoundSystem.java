/*
 * Gathers the sound requests for one frame. The world's queuedSounds list is rebuilt from every
 * SoundBehavior's pending events, and each entity's pending list is then emptied. detachIfOneShot
 * runs once for each event moved.
 */
package com.pelnoren.pacroyal.system;

import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.entity.Entity;

public class SoundSystem extends EntitySystem {
    /**
     * Moves the queued sound events of all entities into the shared event list.
     */
    @Override
    public void update(float deltaTime) {
        // Cleared first so the shared list holds only the events gathered in this frame.
        engine.getWorld().queuedSounds.clear();
        for (Entity entity : engine.getIndex().findByComponent(SoundBehavior.class)) {
            SoundBehavior sound = entity.getComponent(SoundBehavior.class);
            // An entity with no pending events adds nothing, and detachIfOneShot is not called for
            // it.
            for (SoundBehavior.SoundEvent name : sound.getSounds()) {
                engine.getWorld().queuedSounds.add(name);
                // play is called once for each queued event, not once per entity.
                sound.detachIfOneShot();
            }
            // Emptied after the loop so no event is forwarded twice in later frames.
            sound.getSounds().clear();
        }
    }
}
