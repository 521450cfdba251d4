/*
 * An entity made only of the components passed to its constructor, with nothing added by default.
 */
package com.pelnoren.pacroyal.entity;

import com.pelnoren.pacroyal.b.h.entity.Behavior;

public class CompositeEntity extends Entity {

    public CompositeEntity(Behavior... components) {
        addComponents(components);
    }

}
