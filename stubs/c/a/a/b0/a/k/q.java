/* Stand-in for libGDX's scene2d TextButton (obfuscated name k.q): a background drawable with a text, sized to fit both. */
package c.a.a.b0.a.k;

import c.a.a.b0.a.b_2;
import c.a.a.b0.a.l.j;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class q extends b_2 {
    private final a_2 style;
    private final String text;

    /** A null text is shown as "". */
    public q(String text, a_2 style) {
        this.style = style;
        this.text = text == null ? "" : text;
        width = style.p.textWidth(this.text);
        height = style.p.getLineHeight();
        if (style.a != null) {
            width = Math.max(width, style.a.getRegion().c());
            height = Math.max(height, style.a.getRegion().b());
        }
    }

    public String getText() {
        return text;
    }

    /** Stand-in for libGDX's TextButton.TextButtonStyle (obfuscated name k.q.a_2). */
    public static class a_2 {
        /** font */
        public BitmapFont p;
        /** background when up */
        public j a;

        public a_2() {
        }
    }
}
