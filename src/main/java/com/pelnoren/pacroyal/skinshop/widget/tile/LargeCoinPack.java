/*
 * Coin pack card for 5000 coins, using the coin_big_pack.png texture and product id pacoin.x.5000.
 */
package com.pelnoren.pacroyal.skinshop.widget.tile;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.screen.StageScreen;

/**
 * Pack of 5000 coins
 */
public class LargeCoinPack extends CoinPackCard {

    public LargeCoinPack(PacRoyalGame game, StageScreen screen) {
        super(game, screen, "coin_big_pack.png", 5000, "pacoin.x.5000");
    }
}
