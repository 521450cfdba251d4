/* Stand-in for libGDX's Graphics (the type of c.a.a.i.b): the window size and the frame rate. No GL. */
package com.badlogic.gdx;

public class Graphics {
    private final int width;
    private final int height;
    private long secondStart = -1;
    private int frames;
    private int fps;

    /**
     * Width and height are fixed at construction, whereas libGDX's Graphics reports the current
     * size after each resize.
     */
    public Graphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Called by the backend once per frame with the host clock's time in milliseconds. */
    public void frame(long timeMillis) {
        if (secondStart < 0) {
            secondStart = timeMillis;
        }
        frames++;
        if (timeMillis - secondStart >= 1000) {
            fps = frames;
            frames = 0;
            secondStart = timeMillis;
        }
    }

    /** frames per second, counted over the last whole second */
    public int g() {
        return fps;
    }
}
