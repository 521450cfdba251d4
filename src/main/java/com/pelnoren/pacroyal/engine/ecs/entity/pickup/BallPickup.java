/*
 * A Pickup whose ball sprite is chosen at random for each new instance.
 */
package com.pelnoren.pacroyal.engine.ecs.entity.pickup;

import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Vector2;

import java.util.Random;

public class BallPickup extends Pickup {

    public BallPickup(Vector2 position, GridPos cell) {
        // nextInt(5) returns 0 to 4, so the name runs from "ball (1)" to "ball (5)".
        super(position, cell, "ball (" + (new Random().nextInt(5) + 1) + ")");
    }
}
