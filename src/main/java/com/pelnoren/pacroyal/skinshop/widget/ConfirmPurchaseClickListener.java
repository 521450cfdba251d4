package com.pelnoren.pacroyal.skinshop.widget;

import c.a.a.b0.a.f;
import c.a.a.b0.a.l.c_2;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.screen.StageScreen;
import com.pelnoren.pacroyal.screen.actor.IconMessageDialog;
import com.pelnoren.pacroyal.screen.actor.OkDialog;
import com.pelnoren.pacroyal.skinshop.widget.callback.PurchaseCallback;

/**
 * Proceeds to purchase or displays an error message.
 */
class ConfirmPurchaseClickListener extends c_2 {

    /** Item cost in pacoins. */
    final int price;
    /** Item preference key. */
    final Preferences.PreferenceKey key;
    /** Stage reference in which the dialog is shown. */
    final StageScreen stage;
    /** Game instance. */
    final PacRoyalGame game;

    /** Action to perform after purchase. */
    final PurchaseCallback onReward;

    /**
     * Builds a new purchase click listener.
     * @param button purchase button reference
     * @param price  item cost in pacoins
     * @param stage stage reference
     * @param game  game instance to retrieve resources
     * @param key   item preference key
     * @param onReward action to perform after purchase
     */
    ConfirmPurchaseClickListener(final PurchaseButton button, final int price, final StageScreen stage, final PacRoyalGame game,
                                 final Preferences.PreferenceKey key, final PurchaseCallback onReward) {
        this.price = price;
        this.stage = stage;
        this.game = game;
        this.key = key;
        this.onReward = onReward;
    }

    @Override
    public void l(final f event, final float x, final float y) {
        // check if not enough pacoins
        final int coins = Preferences.getInstance().getInt(Preferences.PreferenceKey.PACOIN);
        final int cost = price;

        try {
            // Having exactly the price is enough, e.g. 100 pacoins for a cost of 100 opens the
            // confirm dialog, while 99 shows "purchase_error".
            if (coins >= cost) {

                // load the dialog and set messages
                stage.getChild(IconMessageDialog.class)
                        .buildConfirmDialog("confirm_purchase", " x" + price,
                                game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "coin.png"),
                                new PurchaseConfirmListener(this));

            } else {

                // load the dialog and set messages
                stage.getChild(OkDialog.class)
                        .buildDialog("purchase_error");
            }
        } catch (final IllegalArgumentException e1) {
            // An IllegalArgumentException while building either dialog is printed and the click
            // ends with no dialog. Other exceptions propagate.
            e1.printStackTrace();
        }
    }
}
