/* Stand-in for libGDX's Vector3 (not named in the code): the camera's position. */
package com.badlogic.gdx.math;

public class Vector3 {
    public float x, y, z;

    /** set */
    public Vector3 l(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }
}
