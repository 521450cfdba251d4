package com.pelnoren.pacroyal.b.h.entity;

import com.pelnoren.pacroyal.behavior.MoveIntent;
import com.pelnoren.pacroyal.velocity.VelocityState;
import com.pelnoren.pacroyal.velocity.behavior.MovementBehavior;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Vector2;

import java.util.ArrayList;
import java.util.Arrays;

public class Sprite extends Behavior {
    private VelocityState model;
    private MovementBehavior renderer;

    public Vector2 position;
    private ArrayList<String> tags;
    
    private MoveIntent appearance;

    public Sprite(VelocityState model, MovementBehavior renderer, String... tags) {
        this.position = new Vector2(0f, 0f);
        this.tags = new ArrayList<>();
        this.appearance = new MoveIntent();
        this.renderer = renderer;
        this.model = model;
        this.tags.addAll(Arrays.asList(tags));
    }

    /**
     * Leaves the renderer null; setRenderer then accepts the first renderer given.
     */
    public Sprite(VelocityState model, String... tags) {
        this.position = new Vector2(0f, 0f);
        this.tags = new ArrayList<>();
        this.appearance = new MoveIntent();
        this.model = model;
        this.tags.addAll(Arrays.asList(tags));
    }

    public MoveIntent getAppearance() {
        return appearance;
    }

    /**
     * Each axis is rounded on its own: x 2.5 gives 3, x -2.5 gives -2, so a cell changes at the
     * half-way point.
     */
    public GridPos getCell() {
        return new GridPos(Math.round(position.a), Math.round(position.b));
    }

    /**
     * True when the current direction is one of the entity's reachable moves.
     */
    public boolean hasValidPosition() {
        return this.entity.getLevel().getSpatialIndex().reachableCells(this.entity).contains(getCell());
    }

    /**
     * Returns the live list, so callers can add or remove tags in place.
     */
    public ArrayList<String> getTags() {
        return tags;
    }

    public MovementBehavior getRenderer() {
        return renderer;
    }

    public VelocityState getModel() {
        return model;
    }

    /**
     * Notifies the entity state only on a real change, so setting the same cell twice fires once;
     * the owning entity must be set before the first change.
     */
    public void setPosition(int x, int y) {
        if(position.a != x || position.b != y) {
            this.position.a = (float) x;
            this.position.b = (float) y;
            this.entity.getState().faceDirection(new GridPos(x, y));
        }
    }

    public void setPosition(GridPos pos) {
        setPosition(pos.a, pos.b);
    }

    // Only replaces the renderer when none is set or its type changes
    public void setRenderer(MovementBehavior renderer) {
        // When a renderer is already set, the argument must not be null, since its class is read.
        if(this.renderer == null || this.renderer.getClass() != renderer.getClass()) {
            this.renderer = renderer;
        }
    }
}
