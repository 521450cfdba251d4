/*
 * Shared constant b_2 values built from four floats, the first three being 0–255 channel values
 * divided by 255f.
 */
package com.pelnoren.pacroyal.layout;

import c.a.a.w.b_2;

public class Colors {

    /**
     * 0x32 is 50, so each of the first three arguments is 50/255f, about 0.196.
     */
    public static final b_2 DARK_GRAY = new b_2(0x32 / 255f, 0x32 / 255f, 0x32 / 255f, 1);
    public static final b_2 BLUE = new b_2(0, 126 / 255f, 155 / 255f, 1);
    public static final b_2 GREEN = new b_2(150 / 255f, 255 / 255f, 50 / 255f, 1);
    public static final b_2 LOCKED = new b_2(0.5f, 0.5f, 0.5f, 1);
    public static final b_2 GRAY = b_2.g;
}
