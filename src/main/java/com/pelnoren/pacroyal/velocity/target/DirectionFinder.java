/*
 * Turns a path from the shared PathRegistry into one unit grid step per call. The path is cached
 * between calls and recomputed only when the cache is empty or the target changes. find checks
 * each step against the entity's allowed moves and falls back to a random move when no path
 * exists.
 */
package com.pelnoren.pacroyal.velocity.target;

import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.pathing.PathRegistry;

import java.util.ArrayList;
import java.util.List;

public class DirectionFinder {
    private List<GridPos> pathCache;
    private GridPos lastTarget;
    private final RandomMoveSelector randomSelector = new RandomMoveSelector();

    public DirectionFinder() {
        pathCache = new ArrayList<>();
    }

    // Gather next step from pathfinding
    private GridPos nextStep(GridPos from, GridPos to, String label) {
        // The entity is already on the target, so the step is zero and the cache is left as it is.
        if (from.equals(to))
            return new GridPos(0, 0);

        if (
                pathCache == null ||
                pathCache.isEmpty() ||
                lastTarget == null ||
                !lastTarget.equals(to)
        ) {
            lastTarget = to;
            pathCache = PathRegistry.getInstance().findPath(label, from, to);
            if (pathCache == null || pathCache.isEmpty()) return null;
        }

        GridPos directions = new GridPos(0, 0);

        // Steps are taken from the end of the list, so the last element is the next cell to enter.
        GridPos nextMove = pathCache.get(pathCache.size() - 1);
        pathCache.remove(pathCache.size() - 1);
        // For example, from (3,5) with next cell (4,5) this gives (1,0). Because the b checks run
        // last, a cell that differs on both axes gives a vertical step.
        if (nextMove.a > from.a) {
            directions.a = 1;
            directions.b = 0;
        }
        if (nextMove.a < from.a) {
            directions.a = -1;
            directions.b = 0;
        }
        if (nextMove.b < from.b) {
            directions.a = 0;
            directions.b = -1;
        }
        if (nextMove.b > from.b) {
            directions.a = 0;
            directions.b = 1;
        }

        return directions;
    }

    // Generate next direction, or random if not found
    public GridPos find(Entity e, GridPos to, String label) {
        GridPos next = nextStep(Entities.gridCellOf(e), to, label);
        if (next != null) {
            // verify if next should be blocked
            if (!e.getLevel().getSpatialIndex().allowedMoves(e).contains(next)) {
                // reset; the step is already taken off the path, so the path is found again
                next.a = 0;
                next.b = 0;
                pathCache = null;
            }
            // A blocked step comes back as (0,0), so the entity holds still on this call.
            return next;
        }
        return randomSelector.chooseRandomMove(e);
    }
}
