/*
 * Adds a second image beside the label of a LabeledCard. The constructor sets the image to 60 by
 * 60 and adds it after the background, icon and label; c0 lets LabeledCard place the icon and
 * label, then moves the image 85 left and 80 below the given point.
 */
package com.pelnoren.pacroyal.skinshop.widget.card;

import c.a.a.b0.a.i;

import com.badlogic.gdx.graphics.g2d.n;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.screen.StageScreen;

/**
 * ShopCard with a more complex visual
 */
public abstract class ImageCard extends LabeledCard {

    protected final c.a.a.b0.a.k.e image;

    public ImageCard(PacRoyalGame game, StageScreen screen, n icon, n image, String description, int value) {
        super(game, screen, icon, description, value);

        // Add Image
        this.image = new c.a.a.b0.a.k.e(image);
        this.image.g0(60, 60);
        this.image.i0(i.disabled);

        // Add to cards
        n0(this.image);

    }

    @Override
    public void c0(float x, float y) {
        // The parent layout must run first, because the label position it sets is overwritten by
        // the call below.
        super.c0(x, y);

        // Image -> Left
        ActorAligner.centerActor(image, x -85, y - 80);

        // Text -> Right
        label.c0(image.H() + 70, image.I() + (image.w() * image.D()) / 2 - label.w() / 2);
    }
}
