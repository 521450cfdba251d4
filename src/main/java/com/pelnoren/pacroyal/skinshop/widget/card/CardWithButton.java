/*
 * Combines ImageCard's icon, image and label with a PriceButton for the price. c0 runs ImageCard's
 * layout first and then repeats its image and label placement with the image 90 rather than 80
 * units below y, so these later calls decide the final positions; the button goes 50 units below
 * background.I(). k passes each event to the parent and returns only the button's result.
 */
package com.pelnoren.pacroyal.skinshop.widget.card;

import c.a.a.b0.a.d;

import com.badlogic.gdx.graphics.g2d.n;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.screen.StageScreen;

/**
 * ShopCard with a price and buy-button
 */
public abstract class CardWithButton extends ImageCard {

    protected final PriceButton button;

    public CardWithButton(PacRoyalGame game, StageScreen screen, n icon, n image, String description, String price, int value) {
        super(game, screen, icon, image, description, value);

        // Make cards a bit smaller
        background.f0(0.9f, 0.7f);

        // Cost button
        button = new PriceButton(game, price);
        button.e0(0.75f);
        // Add to cards
        n0(button);
    }

    @Override
    public void c0(float x, float y) {
        super.c0(x, y);

        // Image -> Left
        ActorAligner.centerActor(image, x - 85, y - 90);

        // Text -> Right
        label.c0(image.H() + 70, image.I() + (image.w() * image.D()) / 2 - label.w() / 2);

        // Price Button -> bottom
        ActorAligner.centerActor(button, x, background.I() - 50);
    }

    @Override
    public boolean k(d event) {
        super.k(event);
        return button.k(event);
    }
}
