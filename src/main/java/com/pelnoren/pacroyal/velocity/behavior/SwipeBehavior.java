/*
 * Player movement driven by swipes. update requires the entity to be enabled, to have an active
 * ActionBehavior that is ready, and to have no inactive timer. act then turns the latest swipe
 * from the shared SwipeInput instance into a grid offset. The offset is applied only when the
 * entity is centred across the move's axis. pickTarget keeps the entity on allowed moves by
 * falling back to the current direction or stopping.
 */
package com.pelnoren.pacroyal.velocity.behavior;

import com.pelnoren.pacroyal.engine.SwipeInput;
import com.pelnoren.pacroyal.b.h.entity.ActionBehavior;
import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.GridPos;

import java.util.ArrayList;

public class SwipeBehavior extends MovementBehavior {
    public SwipeBehavior(Entity e) {
        super(e);
    }

    /**
     * Uses the requested direction if it is reachable, otherwise keeps the current direction
     * if that is reachable, otherwise stops with a zero offset.
     */
    private GridPos pickTarget(Entity e, GridPos target) {
        Movement movement = e.getComponent(Movement.class);
        // The allowed moves come from the level's spatial index; contains relies on GridPos
        // equality.
        ArrayList<GridPos> choices = e.getLevel().getSpatialIndex().allowedMoves(e);

        if (choices.contains(target))
            return target;

        // For example, a swipe up in a left-right corridor keeps the entity moving right when
        // right is allowed, but stops it when right is blocked too.
        if (!choices.contains(movement.getDirection()))
            return new GridPos(0, 0);

        return movement.getDirection();
    }

    @Override
    protected void act(float delta) {
        GridPos direction = Entities.offsetOf(SwipeInput.getInstance().getSwipeDirection());

        // A horizontal swipe applies only when aligned on the Y centre, and a vertical one only on
        // the X centre; a zero offset does nothing.
        if ((Math.abs(direction.a) > 0 && Entities.isOnCellCenterY(entity)) ||
                (Math.abs(direction.b) > 0 && Entities.isOnCellCenterX(entity))) {
            moveTo(pickTarget(entity, direction));
        }
    }


    /**
     * Replaces the base update, so the cell-centre, death and trapped handling never run; it needs
     * a ready ActionBehavior and no inactive timer.
     */
    @Override
    public void update(float delta) {
        if (!enabled) return;
        if (!entity.hasActiveComponents(ActionBehavior.class)) return;
        if (!entity.getComponent(ActionBehavior.class).isReady()) return;
        if (entity.hasActiveComponents(TimerBehavior.class) && !entity.getComponent(TimerBehavior.class).isActive()) return;

        act(delta);
    }

}
