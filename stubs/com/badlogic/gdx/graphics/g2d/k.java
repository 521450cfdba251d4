/* Stand-in for libGDX's Sprite (obfuscated name g2d.k): a region set up to be drawn; there is no screen, so it keeps
   nothing and draws nothing. */
package com.badlogic.gdx.graphics.g2d;

public class k {
    /**
     * libGDX's Sprite starts at the region's size, but this constructor ignores the region.
     */
    public k(n region) {
    }

    /** setSize */
    public void M(float width, float height) {
    }

    /** setPosition */
    public void I(float x, float y) {
    }

    /** setOrigin */
    public void G(float originX, float originY) {
    }

    /** setRotation in degrees */
    public void J(float degrees) {
    }

    /** setScale */
    public void K(float scale) {
    }

    /** setColor */
    public void E(float r, float g, float b, float a) {
    }

    /** draw */
    public void s(a_2 batch) {
    }
}
