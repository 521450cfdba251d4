package com.pelnoren.pacroyal.skinshop.widget;

import com.pelnoren.pacroyal.screen.actor.ConfirmListener;

/**
 * Listens to user answers to watch ads or not.
 */
class AdConfirmListener implements ConfirmListener {

    /** Click listener reference. */
    final ConfirmAdClickListener clickListener;

    /**
     * Builds a new ad confirmation listener.
     * @param clickListener listener reference to extract data
     */
    AdConfirmListener(final ConfirmAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onYes() {
        // No coins are granted here. RewardAdListener decides once the ad reports back.
        clickListener.game.adService.showRewardedAd(new RewardAdListener(this));
    }

    @Override
    public void onNo() {
        // Nothing, the dialog is hidden
    }
}
