/*
 * A mutable RGBA color with int channels; nothing clamps them, and the fade actions can push alpha
 * past 0 or 255 for one update.
 */
package com.pelnoren.pacroyal.geom;

/**
 * Color with channels 0..255. The no-argument color is opaque white, i.e. no tint.
 */
public class ByteColor {

    public int r;
    public int g;
    public int b;
    public int a;

    public ByteColor() {
        this(255, 255, 255, 255);
    }

    public ByteColor(int r, int g, int b, int a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
