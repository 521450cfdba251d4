package com.pelnoren.pacroyal.skinshop.widget;

import c.a.a.b0.a.f;
import c.a.a.b0.a.l.c_2;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.screen.StageScreen;
import com.pelnoren.pacroyal.screen.actor.IconMessageDialog;
import com.pelnoren.pacroyal.skinshop.widget.callback.PurchaseCallback;

/**
 * Shows a dialog to proceed to watch ads and earn pacoins.
 */
class ConfirmAdClickListener extends c_2 {
    /** Amount of pacoins which can be earned by watching ads. */
    final int amount;
    /** Action to trigger after successfully watching ads. */
    final PurchaseCallback onReward;
    /** Screen where the dialog is shown. */
    final StageScreen stage;
    /** Game instance. */
    final PacRoyalGame game;

    /**
     * Builds a new ad click listener to earn pacoins.
     * @param button button widget reference
     * @param stage stage reference
     * @param amount amount of pacoins which can be earned by watching ads
     * @param game  game instance to retrieve resources
     * @param onReward action to perform after watching ads
     */
    ConfirmAdClickListener(final EnergyPackButton button, final StageScreen stage, final int amount, final PacRoyalGame game,
                           final PurchaseCallback onReward) {
        // The fields stay package-visible because AdConfirmListener and RewardAdListener read them
        // through this object.
        this.stage = stage;
        this.amount = amount;
        this.game = game;
        this.onReward = onReward;
    }

    @Override
    public void l(final f event, final float x, final float y) {
        // A new AdConfirmListener is made per click, so the answer refers back to this amount and
        // callback. The message gets a leading space, e.g. amount 30 gives " x30".
        try {
            // load the dialog and set messages
            stage.getChild(IconMessageDialog.class)
                    .buildConfirmDialog("confirm_ad_pacoin", " x" + amount,
                            game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "coin.png"),
                            new AdConfirmListener(this));
        } catch (final IllegalArgumentException e1) {
            // An IllegalArgumentException while building the dialog is printed and the click ends
            // with no dialog. Other exceptions propagate.
            e1.printStackTrace();
        }
    }
}
