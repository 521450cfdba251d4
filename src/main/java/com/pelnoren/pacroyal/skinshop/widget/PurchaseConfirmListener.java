package com.pelnoren.pacroyal.skinshop.widget;

import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.screen.actor.ConfirmListener;

/**
 * Updates the game state if confirming to proceed to purchase.
 */
class PurchaseConfirmListener implements ConfirmListener {

    /** Click listener reference. */
    final ConfirmPurchaseClickListener clickListener;

    /**
     * Builds a new purchase confirmation listener.
     * @param clickListener listener reference to extract data
     */
    PurchaseConfirmListener(final ConfirmPurchaseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onYes() {
        // Preferences are updated before onReward runs. The callback therefore sees the lower
        // balance and the key already at 1, which PurchaseButton reads as owned.
        Preferences.getInstance().decrement(Preferences.PreferenceKey.PACOIN, clickListener.price);
        Preferences.getInstance().setInt(clickListener.key, 1);
        if (clickListener.onReward != null) {
            clickListener.onReward.onAction();
        }
    }

    @Override
    public void onNo() {
        // Nothing, the dialog is hidden
    }
}
