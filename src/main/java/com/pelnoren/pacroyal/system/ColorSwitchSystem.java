/*
 * Per-frame system that ticks the ColorSwitchBehavior of every indexed entity with the frame time,
 * in index order and with no active check.
 */
package com.pelnoren.pacroyal.system;

import com.pelnoren.pacroyal.b.h.entity.ColorSwitchBehavior;
import com.pelnoren.pacroyal.entity.Entity;

public class ColorSwitchSystem extends EntitySystem {
    @Override
    public void update(float deltaTime) {
        // Every color switch behavior is ticked once per frame with the frame time.
        for (Entity entity : engine.getIndex().findByComponent(ColorSwitchBehavior.class)) {
            entity.getComponent(ColorSwitchBehavior.class).tick(deltaTime);
        }
    }
}
