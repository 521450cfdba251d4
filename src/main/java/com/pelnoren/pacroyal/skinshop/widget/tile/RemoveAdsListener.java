package com.pelnoren.pacroyal.skinshop.widget.tile;

import c.a.a.b0.a.f;
import c.a.a.b0.a.l.c_2;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.screen.StageScreen;
import com.pelnoren.pacroyal.screen.actor.ConfirmDialog;

/**
 * Listener for IAP call
 */
class RemoveAdsListener extends  c_2 {
    final StageScreen screen;
    final PacRoyalGame game;

    RemoveAdsListener(RemoveAdsCard card, StageScreen screen, PacRoyalGame game) {
        this.screen = screen;
        this.game = game;
    }

    /**
     * No purchase starts here; it waits for the Yes answer in RemoveAdsConfirmListener.
     */
    @Override
    public void l(f event, float x, float y) {
        // If the dialog cannot be shown, the trace is printed and nothing else happens.
        try {
            // Ask for confirmation before the purchase
            screen.getChild(ConfirmDialog.class).buildConfirm("purchase_ad_info", new RemoveAdsConfirmListener(this));
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
