/*
 * Base for per-entity behaviours: it holds the owning entity, set through setEntity, and an
 * enabled flag that starts true.
 */
package com.pelnoren.pacroyal.b.h.entity;

import com.pelnoren.pacroyal.entity.Entity;

public abstract class Behavior {
    protected Entity entity;
    protected boolean enabled = true;

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Empty hook for subclasses that need the entity, so callers run it after setEntity.
     */
    public void initialize() {

    }

    public void setEnabled(final boolean value) {
        this.enabled = value;
    }

    public void setEntity(final Entity entity) {
        this.entity = entity;
    }
}
