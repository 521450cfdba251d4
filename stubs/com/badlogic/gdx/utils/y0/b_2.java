/* Stand-in for libGDX's Viewport (obfuscated name y0.b_2): maps a world of fixed size, seen by a camera, to a rectangle of the screen. */
package com.badlogic.gdx.utils.y0;

import c.a.a.w.j;

public abstract class b_2 {
    final float worldWidth, worldHeight;
    final j camera;
    /** the rectangle of the screen the world is shown in, in pixels from the bottom-left corner */
    int screenX, screenY, screenWidth, screenHeight;
    /** the height of the whole screen, from the last update */
    int backBufferHeight;

    b_2(float worldWidth, float worldHeight, j camera) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        this.camera = camera;
    }

    /** world width */
    public float i() {
        return worldWidth;
    }

    /** world height */
    public float h() {
        return worldHeight;
    }

    /** update to a screen of that many pixels, centring the camera on the world when centreCamera is true */
    public abstract void n(int screenWidth, int screenHeight, boolean centreCamera);

    /** width of the whole screen in pixels */
    public int e() {
        return c.a.a.i.b.getWidth();
    }

    /** height of the whole screen in pixels */
    public int d() {
        return c.a.a.i.b.getHeight();
    }

    /** getCamera */
    public j c() {
        return camera;
    }

    /** A screen point (pixels, y down) in world units, as the camera sees it. */
    public float[] toStage(float screenX, float screenY) {
        float ndcX = 2 * (screenX - this.screenX) / screenWidth - 1;
        float ndcY = 2 * (backBufferHeight - screenY - this.screenY) / screenHeight - 1;
        return new float[]{camera.a.x + ndcX * camera.viewportWidth / 2, camera.a.y + ndcY * camera.viewportHeight / 2};
    }

    /** A world point in screen pixels, y down: the inverse of toStage. */
    public float[] toScreen(float stageX, float stageY) {
        float ndcX = (stageX - camera.a.x) * 2 / camera.viewportWidth;
        float ndcY = (stageY - camera.a.y) * 2 / camera.viewportHeight;
        return new float[]{screenX + (ndcX + 1) * screenWidth / 2, backBufferHeight - (screenY + (ndcY + 1) * screenHeight / 2)};
    }
}
