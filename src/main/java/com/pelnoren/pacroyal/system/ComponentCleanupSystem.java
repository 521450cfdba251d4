/*
 * Each frame, advances the countdown components that are enabled, then removes the entities that
 * are no longer active. Each inactive entity is first passed to the rules' kill callback, then has
 * the images of its persistent registry entries detached, and is only then queued for removal.
 * Removal waits until the scan ends.
 */
package com.pelnoren.pacroyal.system;

import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.b.h.entity.registry.RegistryEntry;
import com.pelnoren.pacroyal.component.timer.CountdownComponent;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;
import java.util.ArrayList;
import java.util.List;

public class ComponentCleanupSystem extends EntitySystem {
    /**
     * Runs before the sweep, so a countdown on an entity that goes inactive this frame still gets
     * its last update.
     */
    private void advanceCountdowns(float deltaTime) {
        List<Entity> countdowns = engine.findByComponent(CountdownComponent.class);
        for (int i = 0, s = countdowns.size(); i < s; i++) {
            if (countdowns.get(i).getComponent(CountdownComponent.class).isEnabled()) {
                countdowns.get(i).getComponent(CountdownComponent.class).update(deltaTime);
            }
        }
    }

    /**
     * Advances running countdowns, then removes every inactive entity and detaches its persistent registry entries.
     */
    @Override
    public void update(float deltaTime) {
        advanceCountdowns(deltaTime);
        // Entities are collected here and removed in the loop below, because removing inside the
        // indexed scan would shift later elements and skip one.
        List<Entity> removed = new ArrayList<>();
        ArrayList<Entity> activeEntities = engine.getEntities();
        for (int i = 0; i < activeEntities.size(); i++) {
            if (!activeEntities.get(i).isActive()) {
                // Called for every inactive entity, whatever its tag.
                world.getRules().onMonsterKilled(activeEntities.get(i));
                if (activeEntities.get(i).hasComponents(Registry.class)) {
                    for (RegistryEntry entry : activeEntities.get(i).getComponent(Registry.class).values()) {
                        // Images of non-persistent entries are left as they are.
                        if (entry.isPersistent()) {
                            Entities.detach(entry.getImage());
                        }
                    }
                }
                removed.add(activeEntities.get(i));
            }
        }
        for (Entity entity : removed) {
            engine.removeEntity(entity);
        }
    }
}
