/*
 * Replaces the action queued on a power entity's ActionSequence as its state changes. Entering
 * enables the layered behavior, clears the queue and appends a DrainAction built with 0.1 and 0.
 * Stopping sets the layered scale to 0, clears the queue and appends a FillAction built with 0.01
 * and 0.6. Clearing first leaves the new action as the only one queued, so a drain and a fill are
 * never queued together by these calls.
 */
package com.pelnoren.pacroyal.behavior.state;

import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.DrainAction;
import com.pelnoren.pacroyal.b.h.entity.action.FillAction;
import com.pelnoren.pacroyal.entity.Entity;

public class PowerState extends State {

    public PowerState(Entity entity) {
        super(entity);
    }

    @Override
    public void onEnter(Entity other){
        super.onEnter(other);

        if (entity.hasComponents(LayeredBehavior.class)){
            entity.getComponent(LayeredBehavior.class).setEnabled(true);
        }

        if(entity.hasActiveComponents(ActionSequence.class)){
            entity.getComponent(ActionSequence.class).getActions().clear();
            entity.getComponent(ActionSequence.class).append(new DrainAction(entity, 0.1f, 0f));
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        if (entity.hasActiveComponents(LayeredBehavior.class)) {
            entity.getComponent(LayeredBehavior.class).setScale(0f);
        }

        if(entity.hasActiveComponents(ActionSequence.class)){
            entity.getComponent(ActionSequence.class).getActions().clear();
            entity.getComponent(ActionSequence.class).append(new FillAction(entity, 0.01f, 0.6f));
        }
    }

}
