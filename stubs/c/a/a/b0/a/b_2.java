/* Stand-in for libGDX's scene2d Actor (obfuscated name b_2): a box in its parent's coordinates, with actions and listeners. */
package c.a.a.b0.a;

import com.badlogic.gdx.graphics.g2d.a_2;

import java.util.ArrayList;

public class b_2 {
    // Internal code reads and writes these fields, never the setters and getters that project classes override.
    protected float x, y, width, height, originX, originY, rotation;
    protected float scaleX = 1, scaleY = 1;
    protected final c.a.a.w.b_2 color = new c.a.a.w.b_2(1, 1, 1, 1);
    protected boolean visible = true;
    protected i touchable = i.enabled;
    e parent;
    final ArrayList<d> listeners = new ArrayList<>();
    final ArrayList<c.a.a.b0.a.a_2> actions = new ArrayList<>();

    public b_2() {
    }

    /** setPosition of the bottom-left corner */
    public void c0(float x, float y) {
        // Unlike libGDX's Actor, no positionChanged() hook is called, even when the position
        // changes.
        this.x = x;
        this.y = y;
    }

    /** getX */
    public float H() {
        return x;
    }

    /** getY */
    public float I() {
        return y;
    }

    /** setSize */
    public void g0(float width, float height) {
        // No sizeChanged() hook is called, unlike libGDX's Actor.
        this.width = width;
        this.height = height;
    }

    /** setWidth */
    public void k0(float width) {
        this.width = width;
    }

    /** setHeight */
    public void Z(float height) {
        this.height = height;
    }

    /** getWidth */
    public float G() {
        return width;
    }

    /** getHeight */
    public float w() {
        return height;
    }

    /** setScale */
    public void e0(float scale) {
        scaleX = scale;
        scaleY = scale;
    }

    /** setScale */
    public void f0(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    /** getScaleX */
    public float C() {
        return scaleX;
    }

    /** getScaleY */
    public float D() {
        return scaleY;
    }

    /** setOrigin */
    public void a0(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    /** setRotation in degrees */
    public void d0(float degrees) {
        rotation = degrees;
    }

    /** setColor: copies the components */
    public void X(c.a.a.w.b_2 tint) {
        color.a = tint.a;
        color.b = tint.b;
        color.c = tint.c;
        color.d = tint.d;
    }

    /** setColor */
    public void W(float r, float g, float b, float a) {
        color.a = r;
        color.b = g;
        color.c = b;
        color.d = a;
    }

    /** setVisible */
    public void j0(boolean visible) {
        this.visible = visible;
    }

    /** setTouchable */
    public void i0(i touchable) {
        this.touchable = touchable;
    }

    /** addListener */
    public boolean k(d listener) {
        // libGDX's Actor rejects a listener it already holds and returns false; here duplicates
        // are added and true is always returned.
        listeners.add(listener);
        return true;
    }

    /** addAction */
    public void j(c.a.a.b0.a.a_2 action) {
        action.setActor(this);
        actions.add(action);
    }

    /** clearActions */
    public void m() {
        for (c.a.a.b0.a.a_2 action : actions) {
            action.setActor(null);
            action.restart();
        }
        actions.clear();
    }

    /** act: advances the actions; a finished one is removed and made ready to run again */
    public void i(float delta) {
        for (int n = 0; n < actions.size(); n++) {
            c.a.a.b0.a.a_2 action = actions.get(n);
            if (action.act(delta)) {
                int index = actions.indexOf(action);
                if (index != -1) {
                    actions.remove(index);
                    action.setActor(null);
                    action.restart();
                    if (index <= n) {
                        n--;
                    }
                }
            }
        }
    }

    /** draw: the base actor draws nothing */
    public void q(a_2 batch, float parentAlpha) {
    }

    public boolean isVisible() {
        return visible;
    }

    public i getTouchable() {
        return touchable;
    }

    public e getParent() {
        return parent;
    }

    /** A point of this actor's own coordinates in its stage's (the topmost ancestor's) coordinates. */
    public float[] localToStage(float x, float y) {
        float[] point = {x, y};
        // Unlike libGDX's localToStageCoordinates, the topmost actor's own transform is not
        // applied, so an actor with no parent gets the point back unchanged.
        for (b_2 actor = this; actor.parent != null; actor = actor.parent) {
            actor.localToParent(point);
        }
        return point;
    }

    void localToParent(float[] point) {
        float px = (point[0] - originX) * scaleX;
        float py = (point[1] - originY) * scaleY;
        double radians = Math.toRadians(rotation);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        point[0] = px * cos - py * sin + originX + x;
        point[1] = px * sin + py * cos + originY + y;
    }

    void parentToLocal(float[] point) {
        float px = point[0] - x - originX;
        float py = point[1] - y - originY;
        double radians = Math.toRadians(rotation);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        point[0] = (px * cos + py * sin) / scaleX + originX;
        point[1] = (-px * sin + py * cos) / scaleY + originY;
    }

    /** A stage point in this actor's own coordinates, or null when the actor is no longer under root. */
    float[] stageToLocal(float x, float y, e root) {
        ArrayList<b_2> chain = new ArrayList<>();
        b_2 actor = this;
        for (; actor != null && actor != root; actor = actor.parent) {
            chain.add(actor);
        }
        if (actor == null) {
            return null;
        }
        float[] point = {x, y};
        for (int n = chain.size() - 1; n >= 0; n--) {
            chain.get(n).parentToLocal(point);
        }
        return point;
    }

    /** The actor under a point of its own coordinates: itself when visible, touchable and inside. */
    b_2 hit(float x, float y) {
        // Unlike libGDX's hit, there is no flag to ignore touchability, so an actor that is not
        // enabled is never hit.
        if (!visible || touchable != i.enabled) {
            return null;
        }
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }
}
