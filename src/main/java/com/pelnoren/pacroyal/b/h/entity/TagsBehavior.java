/*
 * Stores a set of string tags; duplicates passed to the constructor collapse into one entry.
 */
package com.pelnoren.pacroyal.b.h.entity;

import java.util.Arrays;
import java.util.HashSet;

public class TagsBehavior extends Behavior {
    private HashSet<String> tags = new HashSet<>();

    public TagsBehavior(final String... tags) {
        this.tags.addAll(Arrays.asList(tags));
    }

    public boolean hasTag(final String tag) {
        return this.tags.contains(tag);
    }

    public HashSet<String> getTags() {
        // Returns the live set, so callers can add or remove tags directly.
        return this.tags;
    }
}
