/* Stand-in for libGDX's scene2d ImageButton (obfuscated name k.a_2): a button showing a drawable, sized to it. */
package c.a.a.b0.a.k;

import c.a.a.b0.a.b_2;
import c.a.a.b0.a.l.j;

public class a_2 extends b_2 {
    private final j drawable;

    public a_2(j drawable) {
        this.drawable = drawable;
        width = drawable.getRegion().c();
        height = drawable.getRegion().b();
    }

    public j getDrawable() {
        return drawable;
    }
}
