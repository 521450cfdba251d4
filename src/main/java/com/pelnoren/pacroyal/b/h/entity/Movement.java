/*
 * Per-entity movement data: a velocity state, a movement behavior, a float direction, a list of
 * tags and a move intent. The direction is stored as floats in a Vector2 but read back as a
 * rounded GridPos, which isDirectionAllowed looks up in the level's spatial index. Each real
 * change made through setDirection is passed to the owning entity's state through faceDirection.
 */
package com.pelnoren.pacroyal.b.h.entity;

import com.pelnoren.pacroyal.behavior.MoveIntent;
import com.pelnoren.pacroyal.velocity.VelocityState;
import com.pelnoren.pacroyal.velocity.behavior.MovementBehavior;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Vector2;

import java.util.ArrayList;
import java.util.Arrays;

public class Movement extends Behavior {
    private VelocityState velocity;
    private MovementBehavior behavior;

    /**
     * Public and mutable; writing a or b directly skips the faceDirection call that setDirection
     * makes.
     */
    public Vector2 direction;
    private ArrayList<String> tags;
    
    /**
     * Created once per component; getIntent hands back this same object, so callers change it in
     * place.
     */
    private MoveIntent intent;

    public Movement(VelocityState velocity, MovementBehavior behavior, String... tags) {
        this.direction = new Vector2(0f, 0f);
        this.tags = new ArrayList<>();
        this.intent = new MoveIntent();
        this.behavior = behavior;
        this.velocity = velocity;
        // The tags are copied into a new list, so later changes to the varargs array do not reach
        // it.
        this.tags.addAll(Arrays.asList(tags));
    }

    /**
     * Leaves the behavior null; setBehavior then accepts the first behavior given.
     */
    public Movement(VelocityState velocity, String... tags) {
        this.direction = new Vector2(0f, 0f);
        this.tags = new ArrayList<>();
        this.intent = new MoveIntent();
        this.velocity = velocity;
        this.tags.addAll(Arrays.asList(tags));
    }

    public MoveIntent getIntent() {
        return intent;
    }

    /**
     * Each axis is rounded on its own: x 2.5 gives 3, x -2.5 gives -2, so a cell changes at the
     * half-way point.
     */
    public GridPos getDirection() {
        return new GridPos(Math.round(direction.a), Math.round(direction.b));
    }

    /**
     * True when the current direction is one of the entity's reachable moves.
     */
    public boolean isDirectionAllowed() {
        // Needs the entity, its level and that level's spatial index to be set; contains matches
        // through GridPos.equals.
        return this.entity.getLevel().getSpatialIndex().allowedMoves(this.entity).contains(getDirection());
    }

    /**
     * Returns the live list, so callers can add or remove tags in place.
     */
    public ArrayList<String> getTags() {
        return tags;
    }

    public MovementBehavior getBehavior() {
        return behavior;
    }

    public VelocityState getVelocity() {
        return velocity;
    }

    /**
     * Notifies the entity state only on a real change, so setting the same cell twice fires once;
     * the owning entity must be set before the first change.
     */
    public void setDirection(int x, int y) {
        // Each int is widened to float for the comparison, so calling setDirection(0, 0) on a new
        // component counts as no change and does not notify.
        if(direction.a != x || direction.b != y) {
            this.direction.a = (float) x;
            this.direction.b = (float) y;
            this.entity.getState().faceDirection(new GridPos(x, y));
        }
    }

    public void setDirection(GridPos pos) {
        // pos must not be null; its a and b are passed as x and y.
        setDirection(pos.a, pos.b);
    }

    // Only replaces the behavior when none is set or its type changes
    public void setBehavior(MovementBehavior behavior) {
        // When a behavior is already set, the argument must not be null, since its class is read.
        if(this.behavior == null || this.behavior.getClass() != behavior.getClass()) {
            this.behavior = behavior;
        }
    }
}
