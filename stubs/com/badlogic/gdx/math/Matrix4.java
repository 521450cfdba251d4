/* Stand-in for libGDX's Matrix4 (not named in the code): 16 values in column-major order. */
package com.badlogic.gdx.math;

public class Matrix4 {
    public static final int M00 = 0, M11 = 5, M22 = 10, M33 = 15, M03 = 12, M13 = 13;

    public final float[] val = new float[16];

    public Matrix4() {
        val[M00] = 1;
        val[M11] = 1;
        val[M22] = 1;
        val[M33] = 1;
    }
}
