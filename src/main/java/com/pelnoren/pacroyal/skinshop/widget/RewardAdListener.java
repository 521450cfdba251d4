package com.pelnoren.pacroyal.skinshop.widget;

import com.pelnoren.pacroyal.ads.AdResultListener;
import com.pelnoren.pacroyal.asset.SoundManager;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.screen.actor.OkDialog;

/**
 * Handles watching ads. Depending on result, updates pacoins in player preferences.
 */
class RewardAdListener implements AdResultListener {

    /** Listener reference. */
    final AdConfirmListener adConfirmListener;

    /** flag if the user watched the entire ad (and so, earned pacoins). */
    boolean rewardEarned;

    /**
     * Builds a new listener for watching ads and earn pacoins.
     * @param adConfirmListener listener reference to extract data
     */
    RewardAdListener(final AdConfirmListener adConfirmListener) {
        this.adConfirmListener = adConfirmListener;
        // The reward is granted only if onRewardEarned runs before onAdDismissed.
        rewardEarned = false;
    }

    @Override
    public void onRewardEarned() {
        rewardEarned = true;
    }

    @Override
    public void onAdDismissed() {
        // Without the flag set by onRewardEarned, onAdDismissed grants nothing. When it grants, the sound
        // plays first, then pacoins grow by the confirmed amount, then the optional callback runs,
        // so the callback sees the new balance.
        if (rewardEarned) {
            adConfirmListener.clickListener.game.resources.getSoundManager().playSound(SoundManager.SoundEffect
                            .CHERRY,
                    1.0f);
            Preferences.getInstance().increment(Preferences.PreferenceKey.PACOIN, adConfirmListener.clickListener
                    .amount);
            if (adConfirmListener.clickListener.onReward != null) {
                adConfirmListener.clickListener.onReward.onAction();
            }
        }
    }

    /**
     * onAdFailedToShow and onAdNotReady only show messages and never change pacoins.
     */
    @Override
    public void onAdFailedToShow() {
        // display ad error message
        adConfirmListener.clickListener.stage.getChild(OkDialog.class)
                .buildDialog("ad_error");
    }

    @Override
    public void onAdNotReady() {
        // display ad not ready message
        adConfirmListener.clickListener.stage.getChild(OkDialog.class)
                .buildDialog("ad_not_ready");
    }
}
