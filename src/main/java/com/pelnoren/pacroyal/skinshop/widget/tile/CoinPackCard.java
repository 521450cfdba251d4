/*
 * Coin pack shop card whose icon is the pack texture, whose image is coin.png and whose label is
 * the coin count, so value 5000 gives "x5000". The button starts with the "error" text and gets
 * the real price from game.getPrice when that succeeds.
 */
package com.pelnoren.pacroyal.skinshop.widget.tile;

import c.a.a.b0.a.f;
import c.a.a.b0.a.l.c_2;
import c.a.a.i;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.Colors;
import com.pelnoren.pacroyal.loader.TextStore;
import com.pelnoren.pacroyal.screen.StageScreen;
import com.pelnoren.pacroyal.screen.actor.OkDialog;
import com.pelnoren.pacroyal.skinshop.widget.card.CardWithButton;

/**
 * Class representing a IAP button for purchasing coins
 */
public abstract class CoinPackCard extends CardWithButton {

    public CoinPackCard(final PacRoyalGame game, final StageScreen screen, String name, int value, final String productId) {
        super(game, screen, game.resources.getRegion(GameAssets.TextureGroup.GUI_2, name),
                game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "coin.png"),
                "x" + value,
                TextStore.getInstance().getText("error"),
                value);

        icon.e0(0.9f);

        // If getPrice throws IllegalArgumentException, setText and the purchase handler are
        // skipped; the card keeps the error text, is tinted gray and gets a handler that opens the
        // purchase_product_null dialog instead.
        try {
            button.setText(game.getPrice(productId));
            k(new c_2() {
                @Override
                public void l(f event, float x, float y) {
                    // Try to start payment
                    i.d.a(null);
                    // productId is the one passed by the subclass, such as pacoin.x.1000.
                    game.purchaseProduct(productId);
                }
            });
        } catch (IllegalArgumentException e) {
            i.a.h("IAP", e.getMessage());

            // Tint as unavailable
            background.X(Colors.GRAY);
            button.X(Colors.GRAY);

            k(new c_2() {
                @Override
                public void l(f event, float x, float y) {
                    // Show that the product is unavailable
                    screen.getChild(OkDialog.class).buildDialog("purchase_product_null");
                }
            });
        }
    }
}
