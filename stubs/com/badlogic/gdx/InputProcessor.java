/* Stand-in for libGDX's InputProcessor: receives touches in screen pixels, y pointing down. */
package com.badlogic.gdx;

/**
 * Lacks libGDX's key, mouse and scroll callbacks.
 */
public interface InputProcessor {
    /** @return true when the touch was handled, so that later processors do not see it */
    boolean touchDown(int screenX, int screenY, int pointer, int button);

    boolean touchDragged(int screenX, int screenY, int pointer);

    boolean touchUp(int screenX, int screenY, int pointer, int button);
}
