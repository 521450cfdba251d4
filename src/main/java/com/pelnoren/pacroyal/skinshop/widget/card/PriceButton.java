package com.pelnoren.pacroyal.skinshop.widget.card;

import c.a.a.b0.a.d;
import c.a.a.b0.a.e;
import c.a.a.b0.a.i;
import c.a.a.b0.a.k.h;
import c.a.a.w.b_2;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;

/**
 * Button made of multiple UI widgets
 */
public class PriceButton extends e {

    private final c.a.a.b0.a.k.e background;
    private h label;

    public PriceButton(PacRoyalGame game, String text) {
        // Create widgets
        background = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "shop_btn.png"));

        // The price font is fixed at NORMAL_TEXT_36, whatever the card's own label uses.
        label = new h(text, new h.a_2(game.resources.getFont(GameAssets.FontKey.NORMAL_TEXT_36), b_2.e));
        // The label is set to i.disabled, and k asks only the background.
        label.i0(i.disabled);

        // Init container
        n0(background);
        n0(label);
    }

    /**
     * Change label in between
     */
    public void setText(String text) {
        // Update label
        label.w0(text);

        // Resize label to fit its text
        label.g0(label.c(), label.d());
    }

    /**
     * The label keeps the colour set in the constructor.
     */
    @Override
    public void X(b_2 color) {
        // Tint only the background, keep label as is
        background.X(color);
    }

    @Override
    public void c0(float x, float y) {
        // Center background
        ActorAligner.centerActor(background, x, y);

        // Center label
        ActorAligner.centerActor(label, x, y + 5);
    }

    /**
     * The label stays at its own size, so with the cards' 0.75 only the background shrinks.
     */
    @Override
    public void e0(float scale) {
        // Scale only the background
        background.e0(scale);
    }

    @Override
    public boolean k(d event) {
        // Only the background area answers; the label is never asked.
        return background.k(event);
    }
}
