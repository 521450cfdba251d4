/*
 * Moves the entity on each act call in a direction picked by the inherited random selector, with
 * no target or path.
 */
package com.pelnoren.pacroyal.velocity.behavior;

import com.pelnoren.pacroyal.entity.Entity;

public class RandomMoveBehavior extends MovementBehavior {
    public RandomMoveBehavior(Entity e) {
        super(e);
    }

    @Override
    public void act(float delta) {
        moveTo(
                randomSelector.chooseRandomMove(entity)
        );
    }
}
