/*
 * A search-graph vertex: a fixed position and a neighbour list filled by PathGrid, plus a score
 * and a parent that each search rewrites. Ordering follows score; equality follows position.
 */
package com.pelnoren.pacroyal.pathing;

import com.pelnoren.pacroyal.geom.GridPos;

import java.util.ArrayList;
import java.util.List;

public class PathNode implements Comparable<PathNode> {
    private static int count = 0;
    public final List<PathNode> neighbors = new ArrayList<>();
    public double score;
    public PathNode parent;
    private final GridPos position;

    public PathNode(final GridPos position) {
        this.score = 0.0;
        this.parent = null;
        PathNode.count += 1;
        this.position = position;
    }

    public double heuristic(final GridPos end) {
        return GridPos.distance(position.a, position.b, end.a, end.b);
    }

    /**
     * Orders the PriorityQueue by score, lowest first.
     */
    @Override public int compareTo(final PathNode o) {
        return Double.compare(this.score, o.score);
    }

    public GridPos getPosition() {
        return position;
    }

    /**
     * Equal positions mean equal nodes, which PriorityQueue.contains in findPath relies on.
     * Calling equals on a and b compares the coordinate values, where == would compare object
     * identity.
     */
    @Override public boolean equals(final Object obj) {
        // Subclass instances never equal a PathNode, since the class must match exactly.
        if (obj == null || !PathNode.class.equals(obj.getClass())) {
            return false;
        }

        if (this == obj) {
            return true;
        }

        final PathNode other = (PathNode) obj;

        return this.position.a.equals(other.getPosition().a) &&
                this.position.b.equals(other.getPosition().b);
    }

    @Override public String toString() {
        return "(" + position.a + ";" + position.b + ")";
    }
}
