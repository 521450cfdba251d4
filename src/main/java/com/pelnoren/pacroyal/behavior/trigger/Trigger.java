/*
 * Describes a collision trigger by type and radius, with a fixed base radius and an optional
 * callback. The constructor copies the origin's values into a new position vector but keeps the
 * origin object itself. Changing position therefore never touches origin, while later changes to
 * the caller's origin vector show through getOrigin and not through getPosition.
 */
package com.pelnoren.pacroyal.behavior.trigger;

import com.pelnoren.pacroyal.geom.Vector2;

public class Trigger {

    private final float baseRadius;

    private float radius;

    private final Vector2 position;

    private final String type;

    private final Callback callback;

    private final Vector2 origin;

    public Trigger(float radius, String type){
        // The short form uses a zero origin and no callback, so getCallback returns null.
        this(radius, type, new Vector2(0f, 0f), null);
    }

    public Trigger(float radius, String type, Vector2 origin, Callback callback){
        this.baseRadius = radius;
        // radius starts equal to baseRadius. Only setRadius changes it.
        this.radius = radius;
        this.type = type;
        this.position = new Vector2(origin.a, origin.b);
        this.origin = origin;
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    public Vector2 getPosition() {
        return position;
    }

    public float getBaseRadius() {
        return baseRadius;
    }

    public String getType(){
        return type;
    }

    public Vector2 getOrigin(){
        return origin;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }
}
