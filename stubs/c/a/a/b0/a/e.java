/* Stand-in for libGDX's scene2d Group (obfuscated name e): an actor that holds, acts, draws and hit-tests children in order. */
package c.a.a.b0.a;

import com.badlogic.gdx.graphics.g2d.a_2;

public class e extends b_2 {
    final ActorList children = new ActorList();

    public e() {
    }

    /** addActor at the top; an actor that has a parent is detached from it first */
    public void n0(b_2 actor) {
        if (actor.parent != null) {
            actor.parent.children.remove(actor);
        }
        children.add(actor);
        actor.parent = this;
    }

    /** removeActor */
    public boolean y0(b_2 actor) {
        return children.remove(actor);
    }

    /** getChildren, in the order they were added */
    public ActorList w0() {
        return children;
    }

    @Override
    public void i(float delta) {
        super.i(delta);
        for (b_2 child : children.snapshot()) {
            child.i(delta);
        }
    }

    @Override
    public void q(a_2 batch, float parentAlpha) {
        for (b_2 child : children.snapshot()) {
            // Unlike libGDX's Group, neither a transform nor an offset by the group's position is
            // applied, so children draw at their own coordinates.
            if (child.visible) {
                child.q(batch, parentAlpha * color.d);
            }
        }
    }

    @Override
    b_2 hit(float x, float y) {
        if (!visible || touchable == i.disabled) {
            return null;
        }
        b_2[] snapshot = children.snapshot();
        for (int n = snapshot.length - 1; n >= 0; n--) {
            float[] point = {x, y};
            snapshot[n].parentToLocal(point);
            b_2 hit = snapshot[n].hit(point[0], point[1]);
            if (hit != null) {
                return hit;
            }
        }
        return super.hit(x, y);
    }
}
