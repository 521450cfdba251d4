package com.pelnoren.pacroyal.ui.hud;

import c.a.a.b0.a.k.e;
import c.a.a.w.b_2;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.pelnoren.pacroyal.layout.ActorAligner;

/**
 * Image which can be highlighted when necessary.
 */
public class HighlightableImage extends c.a.a.b0.a.b_2 {

    /** Image color if highlighted. */
    private final b_2 activeColor = new b_2(1, 1, 1, 1);
    /** Image color if not highlighted. */
    private final b_2 dimColor = new b_2(100 / 255f, 100 / 255f, 0.44444445f, 0.8f);
    /** Image to highlight. */
    private final e image;
    /** Under threshold, the image is filled with {@link #dimColor}, and highlighted otherwise. */
    private final float threshold;

    /**
     * Creates a new highlightable image widget.
     * @param image image to highlight
     * @param threshold  under threshold value, the image is filled with {@link #dimColor}, and highlighted otherwise
     */
    public HighlightableImage(final e image, final float threshold) {
        this.image = image;
        this.threshold = threshold;
        // The image starts dimmed until updateHighlight gets a value at or above the threshold.
        image.X(dimColor);
    }

    @Override
    public void c0(final float x, final float y) {
        super.c0(x, y);

        ActorAligner.centerActor(image, x, y);
    }

    /**
     * Updates highlighting intensity depending on provided value.
     * @param value progress state
     */
    public void updateHighlight(final float value) {
        // The boundary counts as reached: with threshold 0.5, a value of 0.5 selects activeColor.
        if (value >= threshold) {
            image.X(activeColor);
        } else {
            image.X(dimColor);
        }
    }

    @Override
    public void q(final a_2 batch, final float parentAlpha) {
        super.q(batch, parentAlpha);

        // The wrapped image is drawn explicitly here, after the parent's own drawing.
        image.q(batch, parentAlpha);
    }
}
