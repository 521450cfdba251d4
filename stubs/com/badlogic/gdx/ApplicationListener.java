/* Stand-in for libGDX's ApplicationListener (not named in the code): the game's side of the backend. */
package com.badlogic.gdx;

/**
 * Unlike libGDX, render here receives the frame's delta.
 */
public interface ApplicationListener {
    /** create */
    void f();

    void resize(int width, int height);

    /** @param delta seconds since the previous frame */
    void render(float delta);

    void pause();

    void resume();

    /** dispose */
    void a();
}
