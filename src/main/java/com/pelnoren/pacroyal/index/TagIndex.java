/*
 * Maps each tag string to the entities whose TagsBehavior lists it; an entity appears under every
 * one of its tags, once each.
 */
package com.pelnoren.pacroyal.index;

import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.entity.Entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TagIndex {

    private final HashMap<String, List<Entity>> byTag = new HashMap<>();

    public void add(Entity entity) {
        // Only presence of TagsBehavior is checked here, not whether it is active.
        if (entity.hasComponents(TagsBehavior.class)) {
            TagsBehavior tags = entity.getComponent(TagsBehavior.class);
            for (String tag : tags.getTags()) {
                if (!byTag.containsKey(tag)) {
                    byTag.put(tag, new ArrayList<Entity>());
                }
                if (!byTag.get(tag).contains(entity)) {
                    byTag.get(tag).add(entity);
                }
            }
        }
    }

    public List<Entity> find(String tag) {
        if (byTag.containsKey(tag)) {
            // The stored list is returned directly; the empty list for an unknown tag is new and
            // not kept.
            return byTag.get(tag);
        }
        return new ArrayList<>();
    }


    public void remove(Entity entity) {
        if (entity.hasComponents(TagsBehavior.class)) {
            TagsBehavior tags = entity.getComponent(TagsBehavior.class);
            // Iterates the tags the entity has now, so call this before its tags change or old
            // entries remain.
            for (String tag : tags.getTags()) {
                if (byTag.containsKey(tag)) {
                    byTag.get(tag).remove(entity);
                }
            }
        }
    }
}
