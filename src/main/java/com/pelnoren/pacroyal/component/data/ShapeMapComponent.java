/*
 * Keeps triggers in a map keyed by each trigger's type string, filled at construction or by later
 * calls to addShapes.
 */
package com.pelnoren.pacroyal.component.data;

import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.b.h.entity.Behavior;

import java.util.HashMap;

public class ShapeMapComponent extends Behavior {

    private final HashMap<String, Trigger> shapes = new HashMap<>();

    public ShapeMapComponent(Trigger... shapes) {
        addShapes(shapes);
    }

    public void addShapes(Trigger... shapes) {
        for (Trigger shape : shapes) {
            // A second trigger with the same type replaces the earlier one, so each type holds at
            // most one trigger.
            this.shapes.put(shape.getType(), shape);
        }
    }

    /**
     * Returns the live map, so any change a caller makes also changes this component.
     */
    public HashMap<String, Trigger> getShapes() {
        return shapes;
    }

}
