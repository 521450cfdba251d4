/*
 * A row of identical star images at a shared scale. c0 isn't overridden, so stars are placed only
 * through layoutStars.
 */
package com.pelnoren.pacroyal.ui.widgets;

import c.a.a.b0.a.b_2;
import c.a.a.b0.a.e;
import c.a.a.b0.a.i;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;

public class StarRow extends e {

    public StarRow(PacRoyalGame game, float scale, int numOfStars) {
        super();
        for (int index = 0; index < numOfStars; index++) {
            b_2 star = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "star.png"));
            star.e0(scale);
            star.i0(i.disabled);
            n0(star);
        }
    }

    public void layoutStars(float x, float y, float padding) {
        for (int i = 0; i < w0().c; i++) {
            b_2 star = w0().get(i);
            // Star i is centred padding * i right of x, so the first sits exactly at x; with no
            // stars nothing happens.
            ActorAligner.centerActor(star, x + i * padding, y);
        }
    }

}
