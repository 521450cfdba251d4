/* Stand-in for libGDX's SpriteBatch (obfuscated name g2d.l): keeps begin/end and the projection matrix, and draws nothing. */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class l implements a_2 {
    private final Matrix4 projection = new Matrix4();
    private boolean drawing;

    public l() {
    }

    /** begin */
    public void J() {
        drawing = true;
    }

    /** end */
    public void j() {
        drawing = false;
    }

    /** setProjectionMatrix: copies the values */
    public void X(Matrix4 projection) {
        System.arraycopy(projection.val, 0, this.projection.val, 0, 16);
    }

    public Matrix4 getProjectionMatrix() {
        return projection;
    }

    public boolean isDrawing() {
        return drawing;
    }

    @Override
    public void O(n region, float x, float y) {
    }

    /** dispose */
    public void a() {
    }
}
