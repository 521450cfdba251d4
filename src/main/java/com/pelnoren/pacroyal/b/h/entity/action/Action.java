/*
 * Base for steps that an owner entity runs: subclasses implement update and switch themselves off
 * when done. setActive fires onActivated or onDeactivated on every call, even when the state does
 * not change.
 */
package com.pelnoren.pacroyal.b.h.entity.action;

import com.pelnoren.pacroyal.entity.Entity;

public abstract class Action {

    protected final Entity owner;
    private boolean active;
    protected Action next;

    public Action() {
        this(null);
    }

    public Action(Entity owner) {
        this.owner = owner;
        // onActivated runs here, inside the base constructor, before any subclass field is set, so
        // overrides must not depend on those fields.
        this.setActive(true);
    }

    public boolean isActive() {
        return active;
    }

    public abstract void update(float deltaTime);

    protected void onDeactivated() {}

    protected void onActivated() {}

    public void setActive(boolean active) {
        this.active = active;
        if(active) {
            this.onActivated();
        }
        else {
            this.onDeactivated();
        }
    }

    public void setNext(Action next) {
        this.next = next;
    }
}
