/*
 * Keeps, for each behavior class, the list of entities carrying it, so lookups by component type
 * need no scan of every entity. Lists are created on first use and stay in the map even once
 * emptied.
 */
package com.pelnoren.pacroyal.index;

import com.pelnoren.pacroyal.b.h.entity.Behavior;
import com.pelnoren.pacroyal.entity.Entity;

import java.util.ArrayList;
import java.util.HashMap;

public class ComponentIndex {

    private HashMap<Class<? extends Behavior>, ArrayList<Entity>> byType = new HashMap<>();

    public void add(Entity entity) {
        for (Class<? extends Behavior> componentType : entity.getComponentTypes()) {
            if (!byType.containsKey(componentType)) {
                byType.put(componentType, new ArrayList<Entity>());
            }
            // An entity already listed is skipped, so repeated adds leave one entry per type.
            if (!byType.get(componentType).contains(entity)) {
                byType.get(componentType).add(entity);
            }
        }
    }

    /**
     * Returns the stored list itself, so later add and remove calls change what the caller holds.
     */
    public synchronized ArrayList<Entity> findByComponent(Class<? extends Behavior> type) {
        if (byType.containsKey(type)) {
            return byType.get(type);
        }
        return new ArrayList<>();
    }

    public void remove(Entity entity) {
        // Walks the entity's current types, so only lists for types it has now are cleared.
        for (Class<? extends Behavior> componentType : entity.getComponentTypes()) {
            if (byType.containsKey(componentType)) {
                byType.get(componentType).remove(entity);
            }
        }
    }

}
