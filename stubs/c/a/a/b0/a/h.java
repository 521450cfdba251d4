/* Stand-in for libGDX's scene2d Stage (obfuscated name h): a root group seen through a viewport, acted, drawn and touched. */
package c.a.a.b0.a;

import c.a.a.b0.a.l.c_2;
import c.a.a.w.j;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.utils.y0.b_2;

import java.util.ArrayList;

public class h implements InputProcessor {
    private b_2 viewport;
    private final e root = new e();
    private final l batch = new l();
    private final ArrayList<TouchFocus> touchFocuses = new ArrayList<>();

    public h(b_2 viewport) {
        this.viewport = viewport;
    }

    /** addActor to the root */
    public void Z(c.a.a.b0.a.b_2 actor) {
        root.n0(actor);
    }

    /** clear: removes every actor */
    public void f0() {
        // libGDX's Stage.clear also drops touch focuses and the root's actions and listeners; this
        // only removes children.
        root.children.clear();
    }

    /** the root's children */
    public ActorList l0() {
        return root.children;
    }

    /** getViewport */
    public b_2 r0() {
        return viewport;
    }

    /** setViewport */
    public void y0(b_2 viewport) {
        this.viewport = viewport;
    }

    /** getCamera */
    public j m0() {
        return viewport.c();
    }

    /** act */
    public void Y(float delta) {
        root.i(delta);
    }

    /** draw */
    public void h0() {
        j camera = viewport.c();
        camera.c();
        batch.X(camera.f);
        batch.J();
        root.q(batch, 1);
        batch.j();
    }

    public e getRoot() {
        return root;
    }

    /** The click listeners on the actor under the point and on its ancestors take the touch. */
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Unlike libGDX's Stage, nothing checks that the point lies inside the viewport, and only
        // c_2 listeners take the touch.
        float[] point = viewport.toStage(screenX, screenY);
        boolean taken = false;
        for (c.a.a.b0.a.b_2 actor = root.hit(point[0], point[1]); actor != null; actor = actor.parent) {
            for (d listener : actor.listeners) {
                if (listener instanceof c_2) {
                    touchFocuses.add(new TouchFocus((c_2) listener, actor, pointer));
                    taken = true;
                }
            }
        }
        return taken;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        for (TouchFocus focus : touchFocuses) {
            if (focus.pointer == pointer) {
                return true;
            }
        }
        return false;
    }

    /** A listener that took the touch is clicked when the touch ends over its actor. */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        float[] point = viewport.toStage(screenX, screenY);
        boolean handled = false;
        for (TouchFocus focus : new ArrayList<>(touchFocuses)) {
            if (focus.pointer != pointer) {
                continue;
            }
            touchFocuses.remove(focus);
            handled = true;
            float[] local = focus.actor.stageToLocal(point[0], point[1], root);
            // libGDX's click listener also clicks on a release within its tap square outside the
            // actor; here the release must hit the actor.
            if (local != null && isOver(focus.actor, local)) {
                focus.listener.l(new f(), local[0], local[1]);
            }
        }
        return handled;
    }

    private static boolean isOver(c.a.a.b0.a.b_2 actor, float[] local) {
        for (c.a.a.b0.a.b_2 hit = actor.hit(local[0], local[1]); hit != null; hit = hit.parent) {
            if (hit == actor) {
                return true;
            }
        }
        return false;
    }

    private static final class TouchFocus {
        final c_2 listener;
        final c.a.a.b0.a.b_2 actor;
        final int pointer;

        TouchFocus(c_2 listener, c.a.a.b0.a.b_2 actor, int pointer) {
            this.listener = listener;
            this.actor = actor;
            this.pointer = pointer;
        }
    }
}
