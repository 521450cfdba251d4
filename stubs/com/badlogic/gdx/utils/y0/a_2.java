/* Stand-in for libGDX's fixed-world viewport (obfuscated name y0.a_2), made a fit viewport: the whole world, scaled to fit the screen, letterboxed and centred. */
package com.badlogic.gdx.utils.y0;

import c.a.a.w.j;

public class a_2 extends b_2 {
    public a_2(float worldWidth, float worldHeight, j camera) {
        super(worldWidth, worldHeight, camera);
    }

    @Override
    public void n(int screenWidth, int screenHeight, boolean centreCamera) {
        float scale = Math.min(screenWidth / worldWidth, screenHeight / worldHeight);
        this.screenWidth = Math.round(worldWidth * scale);
        this.screenHeight = Math.round(worldHeight * scale);
        screenX = (screenWidth - this.screenWidth) / 2;
        screenY = (screenHeight - this.screenHeight) / 2;
        backBufferHeight = screenHeight;
        camera.viewportWidth = worldWidth;
        camera.viewportHeight = worldHeight;
        if (centreCamera) {
            camera.a.l(worldWidth / 2, worldHeight / 2, 0);
        }
        camera.c();
    }
}
