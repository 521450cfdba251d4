/*
 * A Pickup with the fixed "coin" sprite; its drift, fade and detach come from Pickup.
 */
package com.pelnoren.pacroyal.engine.ecs.entity.pickup;

import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Vector2;

public class CoinPickup extends Pickup {

    public CoinPickup(Vector2 position, GridPos cell) {
        super(position, cell, "coin");
    }
}
