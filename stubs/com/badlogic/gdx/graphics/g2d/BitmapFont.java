/* Stand-in for libGDX's BitmapFont: a TrueType font at one pixel size, used to measure text; it draws nothing. */
package com.badlogic.gdx.graphics.g2d;

import java.awt.Font;
import java.awt.font.FontRenderContext;

public class BitmapFont {
    private static final FontRenderContext RENDER_CONTEXT = new FontRenderContext(null, true, true);

    private final Font font;

    public BitmapFont(Font font) {
        this.font = font;
    }

    /** width of one line of text, in pixels */
    public float textWidth(String text) {
        // libGDX's BitmapFont has no textWidth; there, text is measured with GlyphLayout.
        return (float) font.getStringBounds(text, RENDER_CONTEXT).getWidth();
    }

    /** height of a line, in pixels */
    public float getLineHeight() {
        return font.getLineMetrics("", RENDER_CONTEXT).getHeight();
    }

    /** These fonts hold no textures, so there is nothing to release. */
    public void dispose() {
    }
}
