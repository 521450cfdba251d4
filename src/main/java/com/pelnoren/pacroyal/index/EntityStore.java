/*
 * The central entity store. addEntity puts an entity into the list and into the spatial,
 * component, tag and layer indexes, then tells the entity it has joined. removeEntity takes it out
 * of all five. Lookups go through the index getters or through findByTag.
 */
package com.pelnoren.pacroyal.index;

import com.pelnoren.pacroyal.entity.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the entity list and the four indexes in step; adding and removing must touch all of them.
 */
public class EntityStore {

    private final ArrayList<Entity> entities = new ArrayList<>();
    private final SpatialIndex spatial = new SpatialIndex();
    private final ComponentIndex componentIndex = new ComponentIndex();
    private final TagIndex tagIndex = new TagIndex();
    private final LayerIndex layerIndex = new LayerIndex();

    public void addEntity(Entity entity) {
        entities.add(entity);
        spatial.add(entity);
        componentIndex.add(entity);
        tagIndex.add(entity);
        layerIndex.add(entity);
        // onAddedToWorld runs only after every index holds the entity, so lookups made during it
        // already find that entity.
        entity.onAddedToWorld();
    }

    /**
     * The live list is returned; changing it bypasses the indexes.
     */
    public ArrayList<Entity> getEntities() {
        return entities;
    }

    public ComponentIndex getComponentIndex() {
        return componentIndex;
    }

    public List<Entity> findByTag(String tag) {
        return tagIndex.find(tag);
    }

    public SpatialIndex getSpatial() {
        return spatial;
    }

    public LayerIndex getLayerIndex() {
        return layerIndex;
    }

    /**
     * Each index removes by the entity's current components, tags and layer, so call this before
     * changing them.
     */
    public void removeEntity(Entity entity) {
        // ArrayList.remove drops only the first match, and no counterpart to onAddedToWorld is
        // called here.
        entities.remove(entity);
        spatial.remove(entity);
        componentIndex.remove(entity);
        tagIndex.remove(entity);
        layerIndex.remove(entity);
    }
}
