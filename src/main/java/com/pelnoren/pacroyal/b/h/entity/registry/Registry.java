/*
 * Stores registry entries in a map that holds at most one entry per key. values and getEntries
 * expose the live map, and removeNonPersistent drops every entry not flagged persistent.
 */
package com.pelnoren.pacroyal.b.h.entity.registry;

import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.b.h.entity.Behavior;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class Registry extends Behavior {

    private final HashMap<String, RegistryEntry> entries = new HashMap<>();

    public Registry(RegistryEntry... items) {
        this.registerAll(items);
    }

    // An entry with an existing key replaces it and detaches the old image
    public void register(RegistryEntry entry) {
        if(entries.containsKey(entry.getKey())) {
            // Duplicate keys within one registerAll call follow the same rule, so the last one
            // wins and each earlier image is detached.
            Entities.detach(entries.get(entry.getKey()).getImage());
        }
        entries.put(entry.getKey(), entry);
    }

    public void registerAll(RegistryEntry... items) {
        for(RegistryEntry e : items) {
            register(e);
        }
    }

    public void removeNonPersistent() {
        // Keys are gathered first and removed afterwards, because removing from the map while
        // iterating its values would throw ConcurrentModificationException.
        ArrayList<String> keys = new ArrayList<>();
        for(RegistryEntry e : entries.values()) {
            if(!e.isPersistent()) {
                keys.add(e.getKey());
            }
        }
        for(String key : keys) {
            entries.remove(key);
        }
    }

    public Collection<RegistryEntry> values() {
        return this.entries.values();
    }

    public HashMap<String, RegistryEntry> getEntries() {
        return entries;
    }
}
