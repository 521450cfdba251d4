/*
 * Groups entities by the layer index of their LayeredBehavior, so all members of one layer can be
 * fetched as a single list.
 */
package com.pelnoren.pacroyal.index;

import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.entity.Entity;

import java.util.ArrayList;
import java.util.HashMap;

public class LayerIndex {

    private final HashMap<Integer, ArrayList<Entity>> byLayer = new HashMap<>();

    public void add(Entity entity) {
        if (entity.hasActiveComponents(LayeredBehavior.class)) {
            if (!byLayer.containsKey(entity.getComponent(LayeredBehavior.class).getLayerIndex())) {
                byLayer.put(entity.getComponent(LayeredBehavior.class).getLayerIndex(), new ArrayList<Entity>());
            }
            // There is no contains check here, so adding an entity twice lists it twice in its
            // layer.
            byLayer.get(entity.getComponent(LayeredBehavior.class).getLayerIndex()).add(entity);
        }
    }

    public ArrayList<Entity> find(int layerIndex) {
        // An unknown layer gives null rather than an empty list, so callers must check for null.
        if (!byLayer.containsKey(layerIndex)) {
            return null;
        }
        return byLayer.get(layerIndex);
    }


    public void remove(Entity entity) {
        // Reads the layer index the entity has now, so removal must run before that index changes.
        if (entity.hasComponents(LayeredBehavior.class)) {
            int layerIndex = entity.getComponent(LayeredBehavior.class).getLayerIndex();
            if (byLayer.containsKey(layerIndex)) {
                byLayer.get(layerIndex).remove(entity);
            }
        }
    }
}
