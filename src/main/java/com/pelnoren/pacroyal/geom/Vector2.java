/*
 * A float point built on Pair, with a static straight-line distance helper.
 */
package com.pelnoren.pacroyal.geom;

/**
 * Pair of floats: a = x, b = y.
 */
public class Vector2 extends Pair<Float, Float> {

    public Vector2(float x, float y) {
        super(x, y);
    }

    /**
     * Calculate the distance between two points
     * @return distance between two points
     */
    public static float distance(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;
        // For example, from (0,0) to (3,4): 3*3 + 4*4 = 25, and the square root gives 5.
        return (float) Math.sqrt(x * x + y * y);
    }
}
