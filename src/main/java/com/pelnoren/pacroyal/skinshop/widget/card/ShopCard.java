/*
 * Base container for shop cards, holding a background built from shop_card.png in the GUI_2 group
 * and an item icon. Children are added background first, then icon, and subclasses append more
 * after them. c0 centers both on the given point, while e0 passes the scale to the icon alone, g0
 * passes width and height to the background alone, and k hands events to the background and
 * returns its result.
 */
package com.pelnoren.pacroyal.skinshop.widget.card;

import c.a.a.b0.a.d;
import c.a.a.b0.a.e;
import c.a.a.b0.a.i;

import com.badlogic.gdx.graphics.g2d.n;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.screen.StageScreen;

/**
 * Abstract parent class for shop-items
 */
public abstract class ShopCard extends e {

    protected final c.a.a.b0.a.k.e background;
    protected final c.a.a.b0.a.k.e icon;

    public ShopCard(PacRoyalGame game, StageScreen screen, n icon, int value) {

        // Create UI-Elements
        background = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "shop_card.png"));

        this.icon = new c.a.a.b0.a.k.e(icon);
        this.icon.i0(i.disabled);

        // Add UI-Elements to container
        n0(background);
        n0(this.icon);
    }

    @Override
    public void c0(float x, float y) {
        // Center 'centered' actors
        ActorAligner.centerActor(background, x, y);

        // Default -> centered
        ActorAligner.centerActor(icon, x, y);
    }

    @Override
    public void e0(float scale) {
        // Scale key widgets
        icon.e0(scale);
    }

    @Override
    public void g0(float width, float height) {
        // Scale key widgets
        background.g0(width, height);
    }

    @Override
    public boolean k(d event) {
        return background.k(event);
    }
}
