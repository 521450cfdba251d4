/*
 * An action that raises the alpha of the owner's LayeredBehavior tint by a fixed step on each
 * update until it reaches a limit, then sets it to that limit and stops.
 */
package com.pelnoren.pacroyal.b.h.entity.action;

import com.pelnoren.pacroyal.geom.ByteColor;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.entity.Entity;

public class FadeInAction extends Action {

    /**
     * Neither value is checked; with a step of 0 or less the alpha never climbs to the limit, so
     * the action stays active.
     */
    private final int step, limit;

    public FadeInAction(Entity owner, int step, int limit) {
        super(owner);
        // A limit above 255 is lowered to 255, so the clamp below never sets more.
        if(limit > 255) limit = 255;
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
        // The step can overshoot: value 250, step 10, limit 255 gives 260, clamped to 255 on the
        // next update.
        if(color.a < this.limit) {
            color.a += this.step;
        }
        else {
            color.a = this.limit;
            this.setActive(false);
        }
    }
}
