/*
 * Keeps at most one TimedEffect per concrete class and can reset all of them together.
 */
package com.pelnoren.pacroyal.b.h.entity;

import com.pelnoren.pacroyal.module.TimedEffect;

import java.util.Collection;
import java.util.HashMap;

public class ModuleBehavior extends Behavior {
    /**
     * Keyed by runtime class, so adding a second module of the same class replaces the first.
     */
    private HashMap<Class<? extends TimedEffect>, TimedEffect> modulesByType = new HashMap<>();

    public ModuleBehavior(final TimedEffect... modules) {
        this.addModules(modules);
    }

    public Collection<TimedEffect> getModules() {
        // Returns the map's live values view, which follows later additions.
        return this.modulesByType.values();
    }

    public void resetAll() {
        for (final TimedEffect module : this.modulesByType.values()) {
            module.reset();
        }
    }

    public void addModules(final TimedEffect... modules) {
        for (final TimedEffect module : modules) {
            this.modulesByType.put(module.getClass(), module);
        }
    }
}
