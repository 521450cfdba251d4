/*
 * Handles the answer to the remove-ads confirmation. A yes runs i.d.a(null) and then asks the
 * game, reached through the stored RemoveAdsListener, to buy the product with id "remove.ad". A no
 * does nothing.
 */
package com.pelnoren.pacroyal.skinshop.widget.tile;

import c.a.a.i;
import com.pelnoren.pacroyal.screen.actor.ConfirmListener;

/**
 * Listener for IAP call
 */
class RemoveAdsConfirmListener implements ConfirmListener {

    /**
     * The listener is kept only to reach its game for the purchase.
     */
    final RemoveAdsListener listener;

    /**
     * The listener must not be null, since onYes reads its game field.
     */
    RemoveAdsConfirmListener(RemoveAdsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onYes() {
        // Try to start payment
        i.d.a(null);
        // "remove.ad" must match the id RemoveAdsCard passes to getPrice.
        listener.game.purchaseProduct("remove.ad");
    }

    @Override
    public void onNo() {
        // Nothing to do
    }
}
