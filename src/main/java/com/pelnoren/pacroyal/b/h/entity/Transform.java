/*
 * Holds an entity's stored position, an offset added on top of it and a rotation angle.
 * getWorldPosition builds a new vector from position plus offset on each call, while translate,
 * setPosition and rotate change the stored values in place.
 */
package com.pelnoren.pacroyal.b.h.entity;

import com.pelnoren.pacroyal.geom.Vector2;

public class Transform extends Behavior {

    private Vector2 position, offset;

    private float rotation = 0f;

    public Transform() {
        this.position = new Vector2(0f, 0f);
        this.offset = new Vector2(0f, 0f);
    }

    /**
     * The given vector is stored by reference, so later translate or setPosition calls also change
     * the caller's object.
     */
    public Transform(Vector2 position) {
        this.position = position;
        this.offset = new Vector2(0f, 0f);
    }

    public Transform(Vector2 position, float rotation) {
        this.position = position;
        this.rotation = rotation;
        this.offset = new Vector2(0f, 0f);
    }

    public Transform(Vector2 position, Vector2 offset) {
        this.position = position;
        this.offset = offset;
    }

    public Vector2 getWorldPosition() {
        return new Vector2(position.a + offset.a, position.b + offset.b);
    }

    public float getRotation() {
        return rotation;
    }

    /**
     * Moves the stored position by the delta, so the offset is not added again. Returns true only
     * for a nonzero delta.
     */
    public boolean translate(float dx, float dy) {
        position.a += dx;
        position.b += dy;
        return dx != 0 || dy != 0;
    }

    /**
     * Adds to the current angle with no wrapping or clamping, so the value can keep growing.
     */
    public void rotate(float amount) {
        setRotation(getRotation() + amount);
    }

    /**
     * Stores the coordinates with the offset already added: with offset (1, 0), setPosition(5, 0)
     * stores 6 and getWorldPosition then returns 7.
     */
    public void setPosition(float x, float y) {
        position.a = x + offset.a;
        position.b = y + offset.b;
    }

    public void setPosition(Vector2 pos) {
        setPosition(pos.a, pos.b);
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }
}
