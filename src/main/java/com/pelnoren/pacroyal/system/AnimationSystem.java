/*
 * Advances sprite-frame animations once per frame. For each active entity with a SelectorBehavior,
 * it adds delta to the selected Animation's elapsed time. Once elapsed reaches the frame duration,
 * it pulls the next frame into the LayeredBehavior's source. A finished animation also detaches
 * its entity when the selector's flag asks for it. updateAnimation is public, so it can also be
 * driven for a single entity outside update.
 */
package com.pelnoren.pacroyal.system;

import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;

public class AnimationSystem extends EntitySystem {
    public AnimationSystem() {
    }

    @Override
    public void update(float delta) {
        // Entities are found by SelectorBehavior alone; the LayeredBehavior check happens inside
        // updateAnimation.
        for (Entity entity : engine.getIndex().findByComponent(SelectorBehavior.class)) {
            if (entity.isActive()) {
                updateAnimation(entity, delta);
            }
        }
    }

    public void updateAnimation(Entity entity, float delta) {
        // Entities missing either behavior, or with one inactive, are skipped.
        if (entity.hasActiveComponents(SelectorBehavior.class, LayeredBehavior.class)) {
            SelectorBehavior selector = entity.getComponent(SelectorBehavior.class);
            LayeredBehavior layeredBehavior = entity.getComponent(LayeredBehavior.class);
            Animation selected = selector.getSelected();

            // A null selection means nothing plays, and no elapsed time is counted.
            if (selected != null) {
                selected.elapsed += delta;
                // Elapsed resets to 0 rather than subtracting the frame duration, so any overshoot
                // is dropped.
                if (selected.elapsed >= selected.getFrameDuration()) {
                    // With a 0.1 s frame and elapsed at 0.08, a 0.05 s delta gives 0.13, which
                    // advances one frame and resets elapsed to 0, losing 0.03.
                    selected.elapsed = 0;
                    // An IllegalStateException is printed and not rethrown, so the other entities
                    // still update.
                    try {
                        layeredBehavior.source = selected.nextFrame();
                        // The entity is detached only once the animation has finished and the
                        // selector's detachWhenFinished flag is set.
                        if (selected.isFinished() && selector.detachWhenFinished) {
                            Entities.detach(entity);
                        }
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
