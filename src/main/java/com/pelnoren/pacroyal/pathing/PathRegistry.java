/*
 * Global name-to-PathGrid lookup that forwards each path request to the grid with that name.
 */
package com.pelnoren.pacroyal.pathing;

import com.pelnoren.pacroyal.geom.GridPos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PathRegistry {
    private static final PathRegistry instance = new PathRegistry();
    private final HashMap<String, PathGrid> grids = new HashMap<>();

    private PathRegistry() {
    }

    public static PathRegistry getInstance() {
        return instance;
    }

    public void register(final PathGrid grid) {
        // A grid whose name is already registered replaces the earlier one.
        this.grids.put(grid.getName(), grid);
    }

    public List<GridPos> findPath(final String name, final GridPos start, final GridPos end) {
        // An unknown name gives an empty list, but a known grid returns null when no path exists,
        // so callers must handle both.
        if (!this.grids.containsKey(name)) {
            return new ArrayList<>();
        }

        return this.grids.get(name).findPath(start, end);
    }

    public void clear() {
        this.grids.clear();
    }
}
