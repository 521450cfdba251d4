/*
 * Ids start at 1 and rise by one per added entity, and removing an entity does not give its id
 * back. Each add runs in this order: the entity takes its id and this registry, then it is stored,
 * then the world's rules see it. Removal only goes to the store, so the rules are not told.
 */
package com.pelnoren.pacroyal.engine;

import com.pelnoren.pacroyal.b.h.entity.Behavior;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.index.ComponentIndex;
import com.pelnoren.pacroyal.index.LayerIndex;
import com.pelnoren.pacroyal.index.SpatialIndex;
import com.pelnoren.pacroyal.index.EntityStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands out ids, forwards storage and lookups to one EntityStore, and tells the owning world's
 * rules about every added entity.
 */
public class EntityRegistry {

    private final GameWorld world;
    private final EntityStore entityStore = new EntityStore();

    private long nextId = 1;
    /**
     * Post-increment returns the current value before advancing, so the first entity gets 1 and
     * the next gets 2.
     */
    private long allocateId() {
        return nextId++;
    };

    public EntityRegistry(GameWorld world){
        this.world = world;
    }

    public Entity addEntity(Entity entity){
        entity.enter(allocateId(), this);
        entityStore.addEntity(entity);
        // The rules run last, so onEntityAdded already finds the entity in the store with its id
        // set.
        world.getRules().onEntityAdded(entity);
        return entity;
    }

    public ArrayList<Entity> getEntities(){ return entityStore.getEntities(); }
    public ComponentIndex getIndex(){ return entityStore.getComponentIndex(); }

    public ArrayList<Entity> findByComponent(Class<? extends Behavior> type){
        return entityStore.getComponentIndex().findByComponent(type); }

    public List<Entity> findByTag(String tag){ return entityStore.findByTag(tag); }

    public SpatialIndex getSpatialIndex() { return entityStore.getSpatial(); }
    public LayerIndex getLayerIndex() { return entityStore.getLayerIndex();
    }

    public GameWorld getWorld() {
        return world;
    }

    public void removeEntity(Entity entity) {
        entityStore.removeEntity(entity);
    }

}
