/*
 * Raises the owner's LayeredBehavior scale by a fixed amount on each update until it reaches the
 * threshold, ending early if the owner has no active layer.
 */
package com.pelnoren.pacroyal.b.h.entity.action;

import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.entity.Entity;

public class FillAction extends Action {

    private final float threshold, amount;

    public FillAction(Entity owner, float amount, float threshold) {
        super(owner);
        this.threshold = threshold;
        this.amount = amount;
    }

    @Override
    public void update(float deltaTime) {
        if(!owner.hasActiveComponents(LayeredBehavior.class)) {
            this.setActive(false);
            return;
        }
        LayeredBehavior layer = owner.getComponent(LayeredBehavior.class);
        // Fills a fixed amount per update and is never clamped: scale 0.9 plus 0.2 stays at 1.1.
        layer.addScale(amount);
        // The check follows the add, so a scale already at or above the threshold still gets one
        // more amount before the action ends.
        if(layer.getScale() >= threshold) {
            this.setActive(false);
            return;
        }
    }
}
