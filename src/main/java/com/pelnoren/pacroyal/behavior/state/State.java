/*
 * Base state bound to one entity, with empty hooks that subclasses override. Three shared
 * behaviors do work: entering drops the entity's non-persistent registry entries, departing
 * re-runs onInit on every module, and faceDirection turns the Transform toward a grid direction.
 * The onEnter and onDeparture overrides shown here call super first, so these steps run before
 * their own.
 */
package com.pelnoren.pacroyal.behavior.state;

import com.pelnoren.pacroyal.module.TimedEffect;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.b.h.entity.ModuleBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.GridPos;

public class State {

    protected Entity entity;

    public State(Entity entity){
        this.entity = entity;
    }

    public void setOpen(boolean open) {}

    public void onEvent(Entity other, Trigger myTrigger, Trigger otherTrigger) {}

    public void onReset() {}

    public void onEnter(Entity other) {
        if (entity.hasActiveComponents(Registry.class)){
            Registry registry = entity.getComponent(Registry.class);

            registry.removeNonPersistent();
        }
    }

    public void faceDirection(GridPos direction){
        if(entity.hasActiveComponents(Transform.class)){
            Transform transform = entity.getComponent(Transform.class);

            float angle = transform.getRotation();

            // The checks on b come before those on a, so a diagonal direction takes its angle from
            // b. For example, (1, -1) gives 0 and (-1, 0) gives -90. A zero direction matches
            // nothing and keeps the current rotation.
            if (direction.b == -1) {
                angle = 0;
            } else if (direction.b == 1) {
                angle = 180;
            } else if (direction.a == -1) {
                angle = -90;
            } else if (direction.a == 1) {
                angle = 90;
            }

            transform.setRotation(angle);
        }
    }

    public void onIdle() {}

    public void onResume() {}

    public void onDeparture(Entity other) {
        if (entity.hasActiveComponents(ModuleBehavior.class)) {
            for (TimedEffect module : entity.getComponent(ModuleBehavior.class).getModules()) {
                module.onInit();
            }
        }
    }

    public void onStartMoving() {}

    public void onStop() {}

}
