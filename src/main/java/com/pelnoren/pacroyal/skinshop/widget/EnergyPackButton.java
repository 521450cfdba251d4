package com.pelnoren.pacroyal.skinshop.widget;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.screen.StageScreen;
import com.pelnoren.pacroyal.skinshop.widget.callback.PurchaseCallback;
import com.pelnoren.pacroyal.skinshop.widget.card.ImageCard;

/**
 * Energy pack button to watch ads and earn a small pacoin pack.
 */
public class EnergyPackButton extends ImageCard {

    /**
     * Builds a new energy pack button to watch ads.
     * @param game  game instance to retrieve resources
     * @param stage stage reference
     * @param coins amount of pacoins earned by watching ads
     * @param onReward action to perform after watching ads
     */
    public EnergyPackButton(final PacRoyalGame game, final StageScreen stage, final int coins, final PurchaseCallback onReward) {
        // The card text shows the reward, e.g. coins 30 gives "x30". Coins are only added later,
        // through the ad flow.
        super(game, stage,
                game.resources.getRegion(
                        GameAssets.TextureGroup.GUI_2, "energy.png"),
                game.resources.getRegion(
                        GameAssets.TextureGroup.GUI_2, "coin.png"),
                "x" + coins, 50);

        background.g0(320, 430);
        icon.e0(0.65f);

        // Each click opens a confirmation dialog before any ad is requested.
        k(new ConfirmAdClickListener(this, stage, coins, game, onReward));
    }
}
