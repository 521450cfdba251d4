/*
 * An action that lowers the alpha of the owner's LayeredBehavior tint by a fixed step on each
 * update until it reaches a limit, then sets it to that limit and stops.
 */
package com.pelnoren.pacroyal.b.h.entity.action;

import com.pelnoren.pacroyal.geom.ByteColor;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.entity.Entity;

public class FadeOutAction extends Action {

    /**
     * Neither value is checked; with a step of 0 or less the alpha never falls to the limit, so
     * the action keeps running.
     */
    private final int step, limit;

    public FadeOutAction(Entity owner, int step, int limit) {
        super(owner);
        // A negative limit is raised to 0, so the clamp below never sets less.
        if(limit < 0) limit = 0;
        this.step = step;
        this.limit = limit;
    }

    @Override
    public void update(float deltaTime) {
        // An owner with no active layer ends the action at once and leaves the tint unchanged.
        if(!owner.hasActiveComponents(LayeredBehavior.class)) {
            this.setActive(false);
            return;
        }
        ByteColor color = owner.getComponent(LayeredBehavior.class).getTint();
        // The step can overshoot: value 5, step 10, limit 0 gives -5, clamped to 0 on the next
        // update.
        if(color.a > this.limit) {
            color.a -= this.step;
        }
        else {
            color.a = this.limit;
            this.setActive(false);
        }
    }
}
