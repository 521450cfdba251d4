/*
 * Builds a graph with one PathNode per unblocked cell, linked to its unblocked orthogonal
 * neighbours, and searches it. findPath always expands the open node with the lowest heuristic
 * score and links each newly found node to the node that found it. buildPath then follows those
 * links back. Scores and parents live on the shared PathNode objects, so each search overwrites
 * what the last one left.
 */
package com.pelnoren.pacroyal.pathing;

import com.pelnoren.pacroyal.geom.GridPos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

public class PathGrid {
    /**
     * Lookups use newly built GridPos keys, so they depend on GridPos comparing by value.
     */
    private final Map<GridPos, PathNode> nodes = new HashMap<>();
    private final GridPos size;
    private final String name;

    public PathGrid(
            final GridPos size,
            final String name,
            final HashSet<GridPos> blocked
    ) {
        this.size = size;
        this.name = name;

        // size.a is the width (column j) and size.b the height (row i); blocked cells get no node.
        for (int i = 0; i < this.size.b; i++) {
            for (int j = 0; j < this.size.a; j++) {
                final GridPos position = new GridPos(j, i);

                if (blocked.contains(position)) {
                    continue;
                }

                this.nodes.put(position, new PathNode(position));
            }
        }

        // Only the four orthogonal steps; diagonal moves are never linked.
        final List<GridPos> directions = new ArrayList<GridPos>() {{
            add(new GridPos(-1, 0));
            add(new GridPos(1, 0));
            add(new GridPos(0, -1));
            add(new GridPos(0, 1));
        }};

        for (int i = 0; i < this.size.b; i++) {
            for (int j = 0; j < this.size.a; j++) {
                if (!this.nodes.containsKey(new GridPos(j, i))) {
                    continue;
                }

                final PathNode node = this.nodes.get(new GridPos(j, i));

                for (final GridPos direction : directions) {
                    final GridPos neighbourPos = new GridPos(
                            node.getPosition().a + direction.a,
                            node.getPosition().b + direction.b
                    );

                    // Cells off the grid or blocked have no node, so they never become neighbours.
                    if (!this.nodes.containsKey(neighbourPos)) {
                        continue;
                    }

                    node.neighbors.add(this.nodes.get(neighbourPos));
                }
            }
        }
    }

    // Walks the parent links back from the goal; the start node itself is not included.
    public List<GridPos> buildPath(PathNode node) {
        // The list runs from the goal back toward the start, with the start left out; a start
        // equal to the goal gives an empty list.
        final List<GridPos> path = new ArrayList<>();
        if (node == null) {
            return path;
        }

        while (node.parent != null) {
            path.add(node.getPosition());
            node = node.parent;
        }

        return path;
    }

    public String getName() {
        return name;
    }

    // Best-first search ordered by the straight-line distance to the goal.
    public List<GridPos> findPath(final GridPos start, final GridPos end) {
        // null when the start or goal is blocked or off the grid.
        if (!this.nodes.containsKey(start) || !this.nodes.containsKey(end)) {
            return null;
        }

        final PathNode startNode = this.nodes.get(start);
        final PathNode endNode = this.nodes.get(end);

        // closed is used only for contains checks, which go through PathNode.equals, that is,
        // position.
        final PriorityQueue<PathNode> closed = new PriorityQueue<>();
        final PriorityQueue<PathNode> open = new PriorityQueue<>();

        startNode.score = startNode.heuristic(end);
        // Clearing the start's parent ends buildPath's walk there. Parents left on other nodes by
        // earlier searches are overwritten when this search reaches them.
        startNode.parent = null;
        open.add(startNode);

        while (!open.isEmpty()) {
            final PathNode node = open.poll();

            if (node.equals(endNode)) {
                return this.buildPath(node);
            }

            for (final PathNode neighbour : node.neighbors) {
                // Each node is scored and linked once, at first discovery, and never re-parented,
                // so the route follows discovery order.
                if (open.contains(neighbour) || closed.contains(neighbour)) {
                    continue;
                }

                neighbour.parent = node;
                neighbour.score = neighbour.heuristic(end);
                open.add(neighbour);
            }

            closed.add(node);
        }

        // null also when the goal cannot be reached from the start.
        return null;
    }

    @Override public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("<");
        builder.append(name);
        builder.append(">\n");

        // Prints 0 for a walkable cell and 1 for a blocked one, one row per line: width 2 and
        // height 1 with (1, 0) blocked give "<name>\n0 1 \n".
        for (int i = 0; i < this.size.b; i++) {
            for (int j = 0; j < this.size.a; j++) {
                builder.append(this.nodes.containsKey(new GridPos(j, i)) ? "0 " : "1 ");

                if (j == this.size.a - 1) {
                    builder.append("\n");
                }
            }
        }

        return builder.toString();
    }
}
