/*
 * Chase movement. Each act sets the direction toward the nearest player's grid cell along the
 * "alive" path, and falls back to a random allowed move when no player is found. act runs only
 * when MovementBehavior.update gets past its checks and special cases.
 */
package com.pelnoren.pacroyal.velocity.behavior;

import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.GridPos;

public class PursueBehavior extends MovementBehavior {
    public PursueBehavior(Entity e) {
        super(e);
    }

    @Override
    protected void act(float delta) {
        GridPos direction;

        // Heads for the nearest spawn along the "alive" path, or wanders when there is none.
        Entity goal = Entities.findNearestPlayer(entity);

        if (goal != null) {
            direction = pathFinder.find(entity, Entities.gridCellOf(goal), "alive");
        }
        else {
            direction = randomSelector.chooseRandomMove(entity);
        }

        moveTo(direction);
    }
}
