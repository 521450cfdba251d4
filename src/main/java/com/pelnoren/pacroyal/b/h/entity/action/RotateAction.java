/*
 * Rotates the owner's Transform by a fixed amount on each update, regardless of deltaTime. It
 * never finishes on its own and only deactivates when the owner has no active Transform.
 */
package com.pelnoren.pacroyal.b.h.entity.action;

import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.entity.Entity;

public class RotateAction extends Action {

    private final float amount;

    public RotateAction(Entity owner, float amount) {
        super(owner);
        this.amount = amount;
    }

    @Override
    public void update(float deltaTime) {
        if(!owner.hasActiveComponents(Transform.class)) {
            this.setActive(false);
            return;
        }
        owner.getComponent(Transform.class).rotate(this.amount);
    }
}
