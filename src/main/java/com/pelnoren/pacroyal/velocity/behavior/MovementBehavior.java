/*
 * Base for per-entity movement controllers that set a Movement direction on the grid. update runs
 * the shared checks and special cases in order. It waits for a cell centre and stops the entity
 * when Entities.hasMovement is false. An entity with an inactive timer is routed to the timer's
 * home along the "death" path. An entity next to a monster spawn marker or a BLOCK-tagged entity
 * is steered toward the nearest SPAWN_EXIT. Otherwise control passes to the subclass's act. Each
 * instance owns its own DirectionFinder and RandomMoveSelector.
 */
package com.pelnoren.pacroyal.velocity.behavior;

import com.pelnoren.pacroyal.b.h.entity.SpawnPoint;
import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.index.SpatialIndex;
import com.pelnoren.pacroyal.velocity.target.DirectionFinder;
import com.pelnoren.pacroyal.velocity.target.RandomMoveSelector;

public abstract class MovementBehavior {
    protected final Entity entity;
    /**
     * When false, update returns at its first check; nothing in this class changes it.
     */
    protected boolean enabled = true;
    /**
     * Each behavior has its own DirectionFinder, so each entity keeps its own cached path.
     */
    protected DirectionFinder pathFinder = new DirectionFinder();
    protected RandomMoveSelector randomSelector = new RandomMoveSelector();

    public MovementBehavior(Entity e) {
        entity = e;
    }

    /**
     * Implementations must choose and apply a direction themselves, normally through moveTo,
     * because update returns straight after act.
     */
    protected abstract void act(float delta);

    /**
     * Does nothing if the entity has no active Sprite.
     */
    protected void moveTo(GridPos direction) {
        // The direction is set only when a Movement component is present and active; otherwise the
        // call is ignored.
        if (entity.hasActiveComponents(Movement.class)) {
            entity.getComponent(Movement.class).setDirection(direction);
        }
    }

    public void update(float delta) {
        if (!enabled) return;
        if (!entity.hasActiveComponents(Transform.class, Movement.class)) return;
        // Directions are only chosen on a cell centre, so the entity never turns partway between
        // cells.
        if (!Entities.isOnCellCenter(entity)) return;
        if (!Entities.hasMovement(entity)) {
            // GridPos(0, 0) is the zero offset used as the stop direction.
            moveTo(new GridPos(0, 0));
            return;
        }

        GridPos nextDirection;

        // A present but inactive timer sends the entity along the "death" path to the timer's
        // location, ahead of the trapped check and act.
        if (entity.hasActiveComponents(TimerBehavior.class) && !entity.getComponent(TimerBehavior.class).isActive()) {
            nextDirection = pathFinder.find(entity, SpatialIndex.toCell(entity.getComponent(TimerBehavior.class).getHome()), "death");
        }
        // trapped
        else if (Entities.hasMarkerNeighbor(entity, SpawnPoint.SpawnType.MONSTER_SPAWN) || Entities.hasTaggedNeighbor(entity, "BLOCK")) {
            // lock on exit
            Entity exit = Entities.findNearestTagged(entity, "SPAWN_EXIT");
            // With no "SPAWN_EXIT" entity, a trapped entity wanders randomly.
            if (exit != null) {
                nextDirection = pathFinder.find(entity, Entities.gridCellOf(exit), "death");
            }
            else {
                nextDirection = randomSelector.chooseRandomMove(entity);
            }
        } else {
            // act calls moveTo itself, so the method returns here and skips the moveTo below.
            act(delta);
            return;
        }

        moveTo(nextDirection);
    }
}
