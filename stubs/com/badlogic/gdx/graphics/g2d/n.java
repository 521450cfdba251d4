/* Stand-in for libGDX's TextureRegion (obfuscated name g2d.n): a rectangle of a texture, in pixels from its top-left corner. */
package com.badlogic.gdx.graphics.g2d;

import c.a.a.w.m;

public class n {
    private final m texture;
    private final int regionX, regionY, regionHeight;
    private int regionWidth;

    public n(m texture, int x, int y, int width, int height) {
        this.texture = texture;
        regionX = x;
        regionY = y;
        regionWidth = width;
        regionHeight = height;
    }

    /** a rectangle relative to the parent region */
    public n(n parent, int x, int y, int width, int height) {
        this(parent.texture, parent.regionX + x, parent.regionY + y, width, height);
    }

    /** getRegionWidth */
    public int c() {
        return regionWidth;
    }

    /** getRegionHeight */
    public int b() {
        return regionHeight;
    }

    /** setRegionWidth */
    public void p(int width) {
        // Stores only the width, whereas libGDX's setRegionWidth also recomputes the u2 texture
        // coordinate.
        regionWidth = width;
    }

    public m getTexture() {
        return texture;
    }

    public int getRegionX() {
        return regionX;
    }

    public int getRegionY() {
        return regionY;
    }
}
