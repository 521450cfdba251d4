/* Stand-in for libGDX's scene2d Image (obfuscated name k.e): an actor showing a drawable, sized to it. */
package c.a.a.b0.a.k;

import c.a.a.b0.a.b_2;
import c.a.a.b0.a.l.j;

import com.badlogic.gdx.graphics.g2d.n;

public class e extends b_2 {
    private j drawable;

    /** A null region gives an empty image of size 0. */
    public e(n region) {
        this(region == null ? null : new j(region));
    }

    public e(j drawable) {
        this.drawable = drawable;
        if (drawable != null) {
            width = drawable.getRegion().c();
            height = drawable.getRegion().b();
        }
    }

    /** setDrawable; keeps the size */
    public void p0(j drawable) {
        this.drawable = drawable;
    }

    public j getDrawable() {
        return drawable;
    }
}
