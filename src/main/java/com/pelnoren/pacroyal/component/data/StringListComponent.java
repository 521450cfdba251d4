/*
 * Holds a mutable list of strings seeded from the constructor arguments; the list is public, so
 * other code can change it directly.
 */
package com.pelnoren.pacroyal.component.data;

import com.pelnoren.pacroyal.b.h.entity.Behavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringListComponent extends Behavior {

    public List<String> items = new ArrayList<>();

    public StringListComponent(String... items) {
        this.items.addAll(Arrays.asList(items));
    }

}
