/* Stand-in for libGDX's Game (obfuscated name c.a.a.h): an ApplicationListener that passes everything to its current Screen. */
package c.a.a;

import com.badlogic.gdx.ApplicationListener;

public abstract class h implements ApplicationListener {
    private r screen;

    /** setScreen: hides the current screen, then shows and sizes the new one, even when it is the same */
    public void d(r s) {
        if (screen != null) {
            screen.W();
        }
        screen = s;
        if (screen != null) {
            screen.n();
            screen.e(i.b.getWidth(), i.b.getHeight());
        }
    }

    public r getScreen() {
        return screen;
    }

    @Override
    public void resize(int width, int height) {
        if (screen != null) {
            screen.e(width, height);
        }
    }

    @Override
    public void render(float delta) {
        if (screen != null) {
            screen.s(delta);
        }
    }

    @Override
    public void pause() {
        if (screen != null) {
            screen.b();
        }
    }

    @Override
    public void resume() {
        if (screen != null) {
            screen.c();
        }
    }

    /** dispose */
    @Override
    public void a() {
        if (screen != null) {
            screen.W();
        }
    }
}
