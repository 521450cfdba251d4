/*
 * Does nothing but add up update deltas and deactivates once they reach duration, so a sequence
 * waits at this step for that long.
 */
package com.pelnoren.pacroyal.b.h.entity.action;

public class WaitAction extends Action {

    private float elapsed = 0;
    private final float duration;

    public WaitAction(float duration) {
        super();
        this.duration = duration;
    }

    @Override
    public void update(float deltaTime) {
        elapsed += deltaTime;
        if(elapsed >= duration) {
            this.setActive(false);
        }
    }
}
