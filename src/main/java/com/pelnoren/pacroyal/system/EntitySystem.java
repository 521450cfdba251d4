/*
 * Base for systems that share a world and an entity registry and can nest child systems.
 * initialize stores both references and passes them to each child in the order they were added.
 * The default update does nothing and does not visit the children. enabled starts true and has no
 * setter here.
 */
package com.pelnoren.pacroyal.system;

import com.pelnoren.pacroyal.engine.EntityRegistry;
import com.pelnoren.pacroyal.engine.GameWorld;

import java.util.ArrayList;
import java.util.Arrays;

public abstract class EntitySystem {
    protected GameWorld world;
    protected EntityRegistry engine;
    protected ArrayList<EntitySystem> children;
    private boolean enabled;

    public EntitySystem(EntitySystem... systems) {
        children = new ArrayList<>();
        addChildren(systems);
        enabled = true;
    }

    public final void addChildren(EntitySystem... systems) {
        children.addAll(Arrays.asList(systems));
    }

    public void initialize(GameWorld world, EntityRegistry engine) {
        this.world = world;
        this.engine = engine;
        for (EntitySystem child : children) {
            child.initialize(world, engine);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void update(float delta) {
    }
}
