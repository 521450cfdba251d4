/*
 * Ties an entity image to a string key plus persistent and pinned flags, all fixed at
 * construction. Registry indexes entries by key and uses the persistent flag to decide which
 * entries survive removeNonPersistent.
 */
package com.pelnoren.pacroyal.b.h.entity.registry;

import com.pelnoren.pacroyal.entity.Entity;

public class RegistryEntry {
    private final Entity image;
    private final boolean persistent, pinned;
    private final String key;

    public RegistryEntry(Entity image, boolean persistent, boolean pinned, String key) {
        this.image = image;
        this.persistent = persistent;
        this.pinned = pinned;
        this.key = key;
    }

    public Entity getImage() {
        return image;
    }

    public String getKey() {
        return key;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public boolean isPinned() {
        return pinned;
    }
}
