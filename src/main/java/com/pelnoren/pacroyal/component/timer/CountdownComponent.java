/*
 * Counts elapsed time and, once the set duration is reached, either runs the listener or detaches
 * the owning entity, then disables itself.
 */
package com.pelnoren.pacroyal.component.timer;

import com.pelnoren.pacroyal.b.h.entity.Behavior;
import com.pelnoren.pacroyal.geom.Entities;

public class CountdownComponent extends Behavior {

    private float elapsed = 0f;
    private final float duration;
    private final CountdownListener onFinish;

    public CountdownComponent(float duration, CountdownListener onFinish) {
        this.duration = duration;
        this.onFinish = onFinish;
    }

    public void finish() {
        Entities.detach(entity);
    }

    /**
     * With duration 2 and deltas of 0.5, the fourth call brings elapsed to 2 and fires; a null
     * listener detaches the entity instead.
     */
    public void update(float delta) {
        elapsed += delta;
        if (elapsed >= duration) {
            if (onFinish == null) {
                finish();
            } else {
                onFinish.onCountdownEnd();
            }
            setEnabled(false);
        }
    }

}
