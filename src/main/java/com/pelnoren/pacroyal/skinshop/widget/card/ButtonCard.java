/*
 * Extends the labeled shop card with a PriceButton that shows the price text. The constructor
 * calls background.f0 again with 0.9 and 0.7, after LabeledCard's 0.9 and 0.6, then scales the
 * button and adds it as a child; c0 runs the parent layout first and then puts the button 45 units
 * below background.I().
 */
package com.pelnoren.pacroyal.skinshop.widget.card;

import c.a.a.b0.a.d;

import com.badlogic.gdx.graphics.g2d.n;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.screen.StageScreen;

/**
 * Clickable ShopCard
 */
public abstract class ButtonCard extends LabeledCard {

    protected final PriceButton button;

    public ButtonCard(PacRoyalGame game, StageScreen screen, n icon, String description, String price, int value) {
        super(game, screen, icon, description, value);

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

        // Button -> Bot
        ActorAligner.centerActor(button, x, background.I() - 45);
    }

    @Override
    public boolean k(d event) {
        // The parent's result is discarded; only the button's answer is returned to the caller.
        super.k(event);
        return button.k(event);
    }
}
