/*
 * Holds an entity's components, keyed by exact class, plus its state, id and level. addComponents
 * attaches components and points each back at this entity. enter assigns id and level, marks the
 * entity active and resets the state. onAddedToWorld initializes the components and resumes the
 * state, and deactivate disables every component.
 */
package com.pelnoren.pacroyal.entity;

import com.pelnoren.pacroyal.engine.EntityRegistry;
import com.pelnoren.pacroyal.behavior.state.State;
import com.pelnoren.pacroyal.b.h.entity.Behavior;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Entity {

    private boolean active = false;
    /**
     * Keyed by runtime class, so a lookup by a superclass finds nothing, and a second component of
     * the same class replaces the first.
     */
    private final HashMap<Class<? extends Behavior>, Behavior> components = new HashMap<>();
    private State state = new State(this);

    private long id;
    private EntityRegistry level;

    public void addComponents(Behavior... components) {
        for (Behavior component : components) {
            component.setEntity(this);
            this.components.put(component.getClass(), component);
        }
    }

    public void enter(long id, EntityRegistry level) {
        this.id = id;
        this.level = level;
        this.active = true;
        this.state.onReset();
    }

    /**
     * Throws IllegalArgumentException instead of returning null when the exact class is absent;
     * check with hasComponents first if the component is optional.
     */
    public <T> T getComponent(Class<T> type) {
        Behavior component = components.get(type);
        if (component == null) {
            throw new IllegalArgumentException("Component not found " + type.getName());
        }
        return type.cast(component);
    }

    /**
     * Builds a fresh set, so callers can change it without touching the component map.
     */
    public Set<Class<? extends Behavior>> getComponentTypes() {
        Set<Class<? extends Behavior>> keys = new HashSet<>();
        for (Map.Entry<Class<? extends Behavior>, Behavior> entry : components.entrySet()) {
            keys.add(entry.getKey());
        }
        return keys;
    }

    public State getState() {
        return state;
    }

    public EntityRegistry getLevel() {
        return level;
    }

    public long getId() {
        return id;
    }

    /**
     * True only when every listed class is present and enabled; an empty argument list yields
     * true.
     */
    @SafeVarargs
    public final boolean hasActiveComponents(Class<? extends Behavior>... components) {
        for (Class<? extends Behavior> component : components) {
            if (!this.components.containsKey(component)) {
                return false;
            }
            if (!this.components.get(component).isEnabled()) {
                return false;
            }
        }
        return true;
    }

    @SafeVarargs
    public final boolean hasComponents(Class<? extends Behavior>... components) {
        for (Class<? extends Behavior> component : components) {
            if (!this.components.containsKey(component)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Components are initialized in HashMap iteration order, which is unspecified, and only then
     * does the state resume.
     */
    public void onAddedToWorld() {
        for (Behavior behavior : components.values()) {
            behavior.initialize();
        }
        state.onResume();
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Disables every component but leaves id, level and state as they are.
     */
    public void deactivate() {
        active = false;
        for (Behavior behavior : components.values()) {
            behavior.setEnabled(false);
        }
    }

    public void setState(State state) {
        this.state = state;
    }

}
