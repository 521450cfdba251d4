/* Stand-in for libGDX's ScreenUtils (obfuscated name i0): there is no screen to clear. */
package com.badlogic.gdx.utils;

public class i0 {
    /** clears the screen to a colour */
    public static void a(float r, float g, float b, float a) {
    }
}
