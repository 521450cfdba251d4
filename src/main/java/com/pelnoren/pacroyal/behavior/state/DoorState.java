/*
 * Switches a door entity between open and closed by editing whichever of its components are
 * active. Opening drops the BARRIER tag, selects OPEN and queues a DOOR sound. Closing adds
 * BARRIER back and selects CLOSE but queues no sound. Each step is skipped when its component is
 * missing or inactive.
 */
package com.pelnoren.pacroyal.behavior.state;

import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.entity.Entity;

public class DoorState extends State {

    public DoorState(Entity entity){
        super(entity);
    }

    @Override
    public void setOpen(boolean open){
        if (open) {
            if (entity.hasActiveComponents(TagsBehavior.class)) entity.getComponent(TagsBehavior.class).getTags().remove("BARRIER");

            if (entity.hasActiveComponents(SelectorBehavior.class)) entity.getComponent(SelectorBehavior.class).select("OPEN");

            if (entity.hasActiveComponents(SoundBehavior.class)) {
                entity.getComponent(SoundBehavior.class).getSounds().add(SoundBehavior.SoundEvent.DOOR);
            }
        }
        else {
            if (entity.hasActiveComponents(TagsBehavior.class)) entity.getComponent(TagsBehavior.class).getTags().add("BARRIER");

            if (entity.hasActiveComponents(SelectorBehavior.class)) entity.getComponent(SelectorBehavior.class).select("CLOSE");
        }
    }

}
