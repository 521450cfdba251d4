/*
 * Handles entities whose TimerBehavior reports inactive. An entity out of lives that also carries
 * a Transform is detached. Any other such entity is respawned once three things hold: it stands
 * exactly on the timer's home position, that cell holds no entity with an active timer, and the
 * timer's advance with the frame time returns true. isCellFree reads the spatial index, tryRespawn
 * combines the three conditions, and update chooses which path each entity takes.
 */
package com.pelnoren.pacroyal.system;

import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.index.SpatialIndex;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Vector2;

public class RespawnSystem extends EntitySystem {
    /**
     * The given systems are passed straight to the base class.
     */
    public RespawnSystem(EntitySystem... systems) {
        super(systems);
    }

    /**
     * Returns false if an active timer entity already occupies the given cell.
     */
    private boolean isCellFree(GridPos cell) {
        // Both checks must hold: an active TimerBehavior component whose timer also reports itself
        // active.
        for (Entity entity : engine.getSpatialIndex().entitiesAt(cell)) {
            // The entity waiting to respawn has an inactive timer itself, so it never blocks its
            // own home cell.
            if (entity.hasActiveComponents(TimerBehavior.class) && entity.getComponent(TimerBehavior.class).isActive()) {
                return false;
            }
        }
        return true;
    }

    private void tryRespawn(Entity entity, float deltaTime) {
        TimerBehavior timer = entity.getComponent(TimerBehavior.class);
        // Position and home are compared with equals, so an entity even slightly off its home
        // position keeps waiting.
        Vector2 position = Entities.positionOf(entity);
        Vector2 target = timer.getHome();
        // The tick is evaluated last, so it runs only when the target cell is free and the entity
        // sits exactly on its target.
        if (isCellFree(SpatialIndex.toCell(target)) && position.equals(target) && timer.advance(deltaTime)) {
            entity.getComponent(TimerBehavior.class).respawn();
        }
    }

    @Override
    public void update(float deltaTime) {
        for (Entity entity : engine.getIndex().findByComponent(TimerBehavior.class)) {
            if (entity.hasComponents(TimerBehavior.class)) {
                TimerBehavior timer = entity.getComponent(TimerBehavior.class);
                // Active timers are skipped. Inactive ones are either expired or trying to
                // activate.
                if (!timer.isActive()) {
                    // An expired timer on an entity with a Transform detaches the entity and does
                    // not try to activate.
                    if (timer.getLives() <= 0 && entity.hasComponents(Transform.class)) {
                        Entities.detach(entity);
                        continue;
                    }
                    tryRespawn(entity, deltaTime);
                }
            }
        }
    }
}
