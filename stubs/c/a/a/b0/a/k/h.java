/* Stand-in for libGDX's scene2d Label (obfuscated name k.h): a line of text in a style, sized to the text when built. */
package c.a.a.b0.a.k;

import c.a.a.b0.a.b_2;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class h extends b_2 {
    private a_2 style;
    private String text;

    /** A null text is shown as "". */
    public h(String text, a_2 style) {
        this.style = style;
        this.text = text == null ? "" : text;
        width = prefWidth();
        height = prefHeight();
    }

    /** setText; does not resize */
    public void w0(String text) {
        this.text = text == null ? "" : text;
    }

    public String getText() {
        return text;
    }

    /** preferred width of the current text */
    public float c() {
        return prefWidth();
    }

    /** preferred height */
    public float d() {
        return prefHeight();
    }

    /** getStyle: the object given, not a copy */
    public a_2 q0() {
        return style;
    }

    /** setStyle */
    public void v0(a_2 style) {
        // Takes null without a check, where libGDX's setStyle throws IllegalArgumentException for
        // a null style or a style without a font.
        this.style = style;
    }

    private float prefWidth() {
        return style.a.textWidth(text);
    }

    private float prefHeight() {
        return style.a.getLineHeight();
    }

    /** Stand-in for libGDX's Label.LabelStyle (obfuscated name k.h.a_2). */
    public static class a_2 {
        public BitmapFont a;
        /** font colour */
        public c.a.a.w.b_2 b;

        public a_2(BitmapFont font, c.a.a.w.b_2 fontColor) {
            a = font;
            b = fontColor;
        }
    }
}
