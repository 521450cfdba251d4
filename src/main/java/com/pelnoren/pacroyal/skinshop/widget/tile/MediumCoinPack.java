/*
 * Coin pack card for 2500 coins, using the coin_medium_pack.png texture and product id
 * pacoin.x.2500.
 */
package com.pelnoren.pacroyal.skinshop.widget.tile;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.screen.StageScreen;

/**
 * Pack of 2500 coins
 */
public class MediumCoinPack extends CoinPackCard {

    public MediumCoinPack(PacRoyalGame game, StageScreen screen) {
        super(game, screen, "coin_medium_pack.png", 2500, "pacoin.x.2500");
    }
}
