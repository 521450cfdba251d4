/* Stand-in for libGDX's SpriteBatch (obfuscated name g2d.l): there is no screen, so it draws nothing. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

/**
 * Checks no begin/end order, whereas libGDX throws IllegalStateException when the calls are out of
 * order.
 */
public class l implements a_2 {
    public l() {
    }

    /** begin */
    public void J() {
    }

    /** end */
    public void j() {
    }

    /** setProjectionMatrix */
    public void X(Matrix4 projection) {
    }

    @Override
    public void O(n region, float x, float y) {
    }

    /** dispose */
    public void a() {
    }
}
