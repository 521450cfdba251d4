/*
 * Shop card with a text label under the icon. The constructor builds the label from the 48-size
 * normal font and color b_2.y and adds it after ShopCard's background and icon. c0 centers
 * background and icon through ShopCard, then moves the icon 30 units up and the label 90 units
 * down from the given center.
 */
package com.pelnoren.pacroyal.skinshop.widget.card;

import c.a.a.b0.a.i;
import c.a.a.b0.a.k.h;
import c.a.a.w.b_2;

import com.badlogic.gdx.graphics.g2d.n;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.screen.StageScreen;

/**
 * ShopCard with a description
 */
public abstract class LabeledCard extends ShopCard {

    protected final h label;

    public LabeledCard(PacRoyalGame game, StageScreen screen, n icon, String description, int value) {
        super(game, screen, icon, value);

        // Make cards a bit smaller
        background.f0(0.9f, 0.6f);

        // Create UI-Elements
        label = new h(description, new h.a_2(game.resources.getFont(GameAssets.FontKey.NORMAL_TEXT_48), b_2.y));

        // Not touchable
        this.label.i0(i.disabled);

        // Add UI-Elements to container
        n0(label);
    }

    @Override
    public void c0(float x, float y) {
        // Without this call the background would not be placed, since only ShopCard positions it.
        super.c0(x, y);

        // Icon -> top
        ActorAligner.centerActor(icon, x, y + 30);

        // Text -> bot
        ActorAligner.centerActor(label, x, y - 90);
    }
}
