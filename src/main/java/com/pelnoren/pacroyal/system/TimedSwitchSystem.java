/*
 * Drives TimedSwitchBehavior components. initialize runs the base setup with the world and
 * registry, then calls initialize on each switch present at that moment. update advances every
 * indexed switch by the frame delta each frame. Child systems given to the constructor go to the
 * EntitySystem base.
 */
package com.pelnoren.pacroyal.system;

import com.pelnoren.pacroyal.engine.EntityRegistry;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.b.h.entity.TimedSwitchBehavior;
import com.pelnoren.pacroyal.entity.Entity;

public class TimedSwitchSystem extends EntitySystem {
    public TimedSwitchSystem(EntitySystem... systems) {
        super(systems);
    }

    @Override
    public void initialize(GameWorld world, EntityRegistry engine) {
        super.initialize(world, engine);
        // Only TimedSwitchBehavior components that exist at initialize time are initialized. Ones
        // added later are updated without it.
        for (Entity entity : engine.findByComponent(TimedSwitchBehavior.class)) {
            entity.getComponent(TimedSwitchBehavior.class).initialize();
        }
    }

    @Override
    public void update(float delta) {

        // Only TimedSwitchBehavior components are updated here. Child systems receive initialize
        // through super, but not update.
        for (Entity entity : engine.getIndex().findByComponent(TimedSwitchBehavior.class)) {
            TimedSwitchBehavior component = entity.getComponent(TimedSwitchBehavior.class);
            component.update(delta);
        }
    }
}
