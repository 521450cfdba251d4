/* Stand-in for libGDX's MathUtils: clamp and lerp. */
package com.badlogic.gdx.math;

public class MathUtils {
    public static float clamp(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        return value > max ? max : value;
    }

    /** lerp */
    public static float f(float fromValue, float toValue, float progress) {
        return fromValue + (toValue - fromValue) * progress;
    }
}
