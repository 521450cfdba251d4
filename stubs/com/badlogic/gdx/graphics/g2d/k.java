/* Stand-in for libGDX's Sprite (obfuscated name g2d.k): a region with size, position, origin, rotation and colour; drawing draws nothing. */
package com.badlogic.gdx.graphics.g2d;

import c.a.a.w.b_2;

public class k {
    private final n region;
    private float x, y, width, height, originX, originY, rotation;
    private final b_2 color = new b_2(1, 1, 1, 1);

    public k(n region) {
        this.region = region;
        width = region.c();
        height = region.b();
    }

    /** setSize */
    public void M(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /** setPosition */
    public void I(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** setOrigin */
    public void G(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    /** setRotation in degrees */
    public void J(float degrees) {
        rotation = degrees;
    }

    /** setAlpha */
    public void K(float alpha) {
        color.d = alpha;
    }

    /** setColor */
    public void E(float r, float g, float b, float a) {
        color.a = r;
        color.b = g;
        color.c = b;
        color.d = a;
    }

    /** draw */
    public void s(a_2 batch) {
    }
}
