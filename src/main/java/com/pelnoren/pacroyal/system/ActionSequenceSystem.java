/*
 * Per-frame system that calls step with the frame delta on the ActionSequence component of every
 * entity the engine reports as having one.
 */
package com.pelnoren.pacroyal.system;

import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.entity.Entity;

import java.util.List;

/**
 * Advances every entity's ActionSequence by delta once per frame.
 */
public class ActionSequenceSystem extends EntitySystem {
    public ActionSequenceSystem() {
    }

    @Override
    public void update(float delta) {
        // The list is fetched again on each update, so entities given an ActionSequence since the
        // last frame are included.
        List<Entity> entitiesWithAction = engine.findByComponent(ActionSequence.class);

        // The size is read once, so the loop covers only the first size entries of the list.
        for (int index = 0, size = entitiesWithAction.size(); index < size; index++) {
            // No active check is made here, so inactive entities also advance their sequences.
            Entity entity = entitiesWithAction.get(index);
            entity.getComponent(ActionSequence.class).step(delta);
        }
    }
}
