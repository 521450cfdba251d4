/*
 * An action that adds up update time and, once the total reaches its delay, detaches the owner and
 * then deactivates itself.
 */
package com.pelnoren.pacroyal.b.h.entity.action;

import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.entity.Entity;

public class DelayedDetachAction extends Action {

    private float elapsed = 0.0f;
    /**
     * A delay of zero or less detaches on the first update, because elapsed is at least zero after
     * the first addition.
     */
    private final float delay;

    /**
     * With no delay the owner is detached on the first update.
     */
    public DelayedDetachAction(Entity owner) {
        this(owner, 0);
    }

    public DelayedDetachAction(Entity owner, float delay) {
        super(owner);
        this.delay = delay;
    }

    @Override
    public void update(float deltaTime) {
        elapsed += deltaTime;
        // Time adds up across updates; detaching happens once, when the total reaches the delay.
        if(elapsed >= delay) {
            Entities.detach(owner);
            this.setActive(false);
        }
    }
}
