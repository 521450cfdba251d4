/*
 * Sets up path grids when it starts, then moves entities each frame. On initialize it clears the
 * path registry and builds two grids over the level map: "alive" blocks the cells of BLOCK-tagged
 * entities and "death" blocks the cells of WALL-tagged ones. Each frame, every entity with a
 * Movement component is stepped zero or more times, depending on its velocity state. A step runs
 * the movement behavior, translates the Transform, prunes inactive registry images, snaps pinned
 * images to the entity, reports moving or idle to the entity state, and adds the entity to the
 * spatial index.
 */
package com.pelnoren.pacroyal.system;

import com.pelnoren.pacroyal.engine.EntityRegistry;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.b.h.entity.registry.RegistryEntry;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.velocity.VelocityState;
import com.pelnoren.pacroyal.velocity.behavior.MovementBehavior;
import com.pelnoren.pacroyal.pathing.PathGrid;
import com.pelnoren.pacroyal.pathing.PathRegistry;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.GridPos;
import java.util.HashSet;
import java.util.Iterator;

/**
 * MovementSystem moves every {@link Entity} that has a {@link Sprite} component, stepping it as often as its
 * velocity model allows each frame.
 */
public class MovementSystem extends EntitySystem {

    @Override
    public void initialize(GameWorld world, EntityRegistry engine) {
        super.initialize(world, engine);
        // Clearing first stops grids from an earlier initialize from staying registered beside the
        // new ones.
        PathRegistry.getInstance().clear();
        HashSet<GridPos> blocked = new HashSet<>();
        for (Entity block : engine.findByTag("BLOCK")) {
            blocked.add(Entities.gridCellOf(block));
        }
        PathRegistry.getInstance().register(new PathGrid(world.getLevelData().mapSize,"alive", blocked));


        // The same set is emptied and refilled with wall cells only, so the "death" grid ignores
        // BLOCK entities.
        blocked.clear();
        for (Entity wall : engine.findByTag("WALL")) {
            blocked.add(Entities.gridCellOf(wall));
        }
        PathRegistry.getInstance().register(new PathGrid(world.getLevelData().mapSize,"death", blocked));
    }

    @Override
    public void update(float deltaTime) {
        for (Entity entity : engine.getIndex().findByComponent(Movement.class)) {
            VelocityState state = entity.getComponent(Movement.class).getVelocity();
            // A speed of zero or less means exactly one step per frame, with no accumulation.
            if (state.speed <= 0) {
                moveEntity(entity, deltaTime);
                continue;
            }
            // Frame time builds up in offset, and one step is taken for each whole speed interval
            // it passes. For example, speed 100, offset 30 and deltaTime 250 give 280, which steps
            // at 180 and at 80 and leaves 80. The test is strictly greater, so an offset equal to
            // speed waits for a later frame. Every step receives the full deltaTime.
            state.offset += deltaTime;
            while (state.offset > state.speed) {
                state.offset -= state.speed;
                moveEntity(entity, deltaTime);
            }
        }
    }

    public void moveEntity(Entity entity, float deltaTime) {
        if (entity.hasComponents(Movement.class)) {
            Movement move = entity.getComponent(Movement.class);
            // The behavior runs before the direction is read, so whatever it sets takes effect in
            // this same step.
            MovementBehavior renderer = move.getBehavior();
            if (renderer != null) {
                renderer.update(deltaTime);
            }
            // A disallowed direction is zeroed, so dx and dy below are both 0.
            if (!move.isDirectionAllowed()) {
                move.setDirection(0, 0);
            }
            // The displacement is the direction scaled by the current velocity value. For example,
            // direction (1, 0) with value 3 gives dx 3 and dy 0.
            final int dx = move.getDirection().a * move.getVelocity().currentValue();
            final int dy = move.getDirection().b * move.getVelocity().currentValue();
            boolean translated = entity.getComponent(Transform.class).translate(dx, dy);
            if (entity.hasActiveComponents(Registry.class)) {
                // Entries whose image is inactive are dropped through the iterator, which allows
                // removal during the loop, before the pinning pass below.
                for (Iterator<RegistryEntry> iterator = entity.getComponent(Registry.class).values().iterator(); iterator.hasNext(); ) {
                    if (!iterator.next().getImage().isActive())
                        iterator.remove();
                }
                for (RegistryEntry entry : entity.getComponent(Registry.class).values()) {
                    if (entry.getImage().hasActiveComponents(Transform.class)) {
                        // Pinned images are placed at the entity's position after this step's
                        // translate, so they follow it step by step.
                        if (entry.isPinned())
                            entry.getImage().getComponent(Transform.class).setPosition(Entities.positionOf(entity));
                    }
                }
            }
            // After moving, pass responsibility to the state implementation.
            if (translated)
                entity.getState().onStartMoving();
            else
                entity.getState().onIdle();

            // Done after every step, whether or not the entity moved.
            engine.getSpatialIndex().add(entity);
        }
    }
}
