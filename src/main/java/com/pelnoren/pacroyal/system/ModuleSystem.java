/*
 * Runs the TimedEffect modules held by each entity's ModuleBehavior every frame. An entity is
 * skipped when its TimerBehavior is present, active as a component, and reports itself inactive.
 * Child systems passed to the constructor go to the EntitySystem base.
 */
package com.pelnoren.pacroyal.system;

import com.pelnoren.pacroyal.module.TimedEffect;
import com.pelnoren.pacroyal.b.h.entity.ModuleBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.entity.Entity;

public class ModuleSystem extends EntitySystem {
    public ModuleSystem(EntitySystem... systems) {
        super(systems);
    }

    @Override
    public void update(float delta) {
        for (Entity active : engine.getIndex().findByComponent(ModuleBehavior.class)) {
            // An IllegalArgumentException is printed and the remaining entities still update.
            try {
                updateModules(active, delta);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    public void updateModules(Entity entity, float delta) {
        // Modules run when there is no active TimerBehavior, or when the timer reports active.
        if (!entity.hasActiveComponents(TimerBehavior.class) || entity.getComponent(TimerBehavior.class).isActive()) {
            // Modules update in the order getModules returns them. An IllegalArgumentException
            // from one module stops the remaining modules of that entity for this frame.
            for (TimedEffect module : entity.getComponent(ModuleBehavior.class).getModules()) {
                module.update(delta);
            }
        }
    }
}
