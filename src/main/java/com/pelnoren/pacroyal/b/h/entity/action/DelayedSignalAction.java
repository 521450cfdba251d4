/*
 * Adds up update deltas until they reach duration, then sets the owner's state open and
 * deactivates; a duration of zero or less fires on the first update.
 */
package com.pelnoren.pacroyal.b.h.entity.action;

import com.pelnoren.pacroyal.entity.Entity;

public class DelayedSignalAction extends Action {

    private float elapsed = 0;
    private final float duration;

    public DelayedSignalAction(Entity owner, float duration) {
        super(owner);
        this.duration = duration;
    }

    @Override
    public void update(float deltaTime) {
        elapsed += deltaTime;
        if(elapsed >= duration) {
            owner.getState().setOpen(true);
            this.setActive(false);
        }
    }
}
