/*
 * Lowers the owner's LayeredBehavior scale by a fixed amount on each update, not scaled by
 * deltaTime. It stops when the scale reaches the threshold or when the owner has no active layer.
 */
package com.pelnoren.pacroyal.b.h.entity.action;

import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.entity.Entity;

public class DrainAction extends Action {

    private final float threshold, amount;

    /**
     * Parameters come as amount then threshold, the reverse of the field order.
     */
    public DrainAction(Entity owner, float amount, float threshold) {
        super(owner);
        this.threshold = threshold;
        this.amount = amount;
    }

    @Override
    public void update(float deltaTime) {
        // With no active LayeredBehavior there is nothing to drain, so the action ends at once.
        if(!owner.hasActiveComponents(LayeredBehavior.class)) {
            this.setActive(false);
            return;
        }
        LayeredBehavior layer = owner.getComponent(LayeredBehavior.class);
        layer.addScale(-amount);
        if(layer.getScale() <= threshold) {
            // Scale is clamped only below zero: scale 0.3, amount 0.5, threshold 0.1 gives -0.2,
            // set to 0.
            if(layer.getScale() < 0) layer.setScale(0.0f);
            this.setActive(false);
            return;
        }
    }
}
