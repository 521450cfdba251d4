/*
 * Checks PathGrid searches on a 5×3 grid, and the per-kind grids that PathRegistry builds from a
 * loaded map. assertWalk reads a path from its last cell, which must neighbour the start, back to
 * its first cell, the goal. Each step must move exactly one cell without a diagonal and avoid
 * blocked cells. A null result means the goal cannot be reached, and an empty list means the start
 * is already the goal.
 */
package com.pelnoren.pacroyal.pathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelnoren.pacroyal.config.TestLevel;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.screen.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PathGridTest {
    /** Asserts that the path runs from the goal (first) back to a neighbour of the start, cell by cell, off the walls. */
    private static void assertWalk(List<GridPos> path, GridPos start, GridPos goal, HashSet<GridPos> blocked) {
        assertEquals(goal, path.get(0));
        GridPos previous = start;
        for (int n = path.size() - 1; n >= 0; n--) {
            GridPos cell = path.get(n);
            // Manhattan distance 1 per step rules out diagonal moves, jumps and repeated cells.
            assertEquals(1, Math.abs(cell.a - previous.a) + Math.abs(cell.b - previous.b));
            assertTrue(!blocked.contains(cell));
            previous = cell;
        }
    }

    @Test
    public void pathsGoAroundBlockedCellsAndRepeatedSearchesStayValid() {
        // With (2,0) and (2,1) blocked, (2,2) is the only gap between the left and right halves.
        HashSet<GridPos> blocked = new HashSet<>(Arrays.asList(new GridPos(2, 0), new GridPos(2, 1)));
        PathGrid grid = new PathGrid(new GridPos(5, 3), "g", blocked);
        GridPos left = new GridPos(0, 0), right = new GridPos(4, 0);
        // From (0,0) to (4,0) the path must climb to (2,2) and come back down.
        assertWalk(grid.findPath(left, right), left, right, blocked);
        // The same grid searched again, in the other direction, must still give a valid walk, so
        // no state from one search may spoil the next.
        assertWalk(grid.findPath(right, left), right, left, blocked);
        GridPos top = new GridPos(4, 2);
        assertWalk(grid.findPath(new GridPos(1, 1), top), new GridPos(1, 1), top, blocked);
        assertTrue(grid.findPath(left, left).isEmpty());
        // A blocked goal gives null, and so does a goal at x 5, which lies just outside the width
        // of 5.
        assertNull(grid.findPath(left, new GridPos(2, 1)));
        assertNull(grid.findPath(left, new GridPos(5, 0)));
        blocked.add(new GridPos(2, 2));
        // With (2,2) also blocked no route remains, checked on a new grid built from the updated
        // set.
        assertNull(new PathGrid(new GridPos(5, 3), "h", blocked).findPath(left, right));
    }

    @Test
    public void aliveMonstersPathAroundBarriersKnockedOutOnesThroughThem() {
        GameDriver.startToMenu();
        // Rows are listed top first while y counts up from the bottom, so (1,2) and (3,2) are the
        // floor cells of the second line. The barrier B sits at (2,2) between them, with walls
        // everywhere else around.
        TestLevel.load("{\"timer\":60,\"bg\":{\"r\":0,\"g\":0,\"b\":0},\"entities\":[]}",
                "#####",
                "#.B.#",
                "#P#M#",
                "#####");
        PathRegistry paths = PathRegistry.getInstance();
        GridPos from = new GridPos(1, 2), to = new GridPos(3, 2);
        assertNull(paths.findPath("alive", from, to));
        // The "death" grid passes through the barrier. Its path lists the goal first and then
        // (2,2), and leaves out the start.
        assertEquals(Arrays.asList(to, new GridPos(2, 2)), paths.findPath("death", from, to));
        // An unknown kind gives an empty list, not null.
        assertTrue(paths.findPath("none", from, to).isEmpty());
    }
}
