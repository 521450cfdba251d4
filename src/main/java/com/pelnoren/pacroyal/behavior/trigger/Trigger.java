package com.pelnoren.pacroyal.behavior.trigger;

import com.pelnoren.pacroyal.geom.Vector2;

public class Trigger {

    private final float initialValue;

    private float remaining;

    private final Vector2 position;

    private final String type;

    private final Callback callback;

    private final Vector2 origin;

    /**
     * With this constructor there is no callback and the origin is (0, 0).
     */
    public Trigger(float initialValue, String type){
        this(initialValue, type, new Vector2(0f, 0f), null);
    }

    public Trigger(float initialValue, String type, Vector2 origin, Callback callback){
        this.initialValue = initialValue;
        // Remaining starts equal to initialValue. Only setRemaining changes it.
        this.remaining = initialValue;
        this.type = type;
        // Position gets a new Vector2 copied from origin, while origin keeps the caller's
        // reference. Moving position leaves origin unchanged.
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

    public float getInitialValue() {
        return initialValue;
    }

    public String getType(){
        return type;
    }

    public Vector2 getOrigin(){
        return origin;
    }

    public float getRemaining() {
        return remaining;
    }

    public void setRemaining(float remaining) {
        this.remaining = remaining;
    }
}
