/*
 * Coin pack card for 1000 coins, using the coin_little_pack.png texture and product id
 * pacoin.x.1000.
 */
package com.pelnoren.pacroyal.skinshop.widget.tile;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.screen.StageScreen;

/**
 * Pack of 1000 coins
 */
public class SmallCoinPack extends CoinPackCard {

    public SmallCoinPack(PacRoyalGame game, StageScreen screen) {
        super(game, screen, "coin_little_pack.png", 1000, "pacoin.x.1000");
    }
}
