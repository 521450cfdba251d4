/*
 * Per-frame system that calls update with the frame time on the SpawnerBehavior of every entity
 * the engine finds with one, with no active check.
 */
package com.pelnoren.pacroyal.system;

import com.pelnoren.pacroyal.b.h.entity.SpawnerBehavior;
import com.pelnoren.pacroyal.entity.Entity;

public class SpawnerSystem extends EntitySystem {
    @Override
    public void update(float deltaTime) {
        // Each spawner behavior advances by the frame time once per update.
        for (Entity entity : engine.findByComponent(SpawnerBehavior.class)) {
            entity.getComponent(SpawnerBehavior.class).update(deltaTime);
        }
    }
}
