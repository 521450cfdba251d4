/*
 * Builds a five-by-five map with one inner wall and moves a monster by hand from cell to cell. At
 * each cell it checks the step DirectionFinder gives and the move RandomMoveSelector picks.
 */
package com.pelnoren.pacroyal.velocity.target;

import static org.junit.Assert.assertEquals;

import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.config.TestLevel;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.screen.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DirectionFinderTest {
    private static void place(Entity e, int x, int y) {
        // Cells are 96 px and the position is the cell's centre, so cell (3,2) is (336, 240).
        e.getComponent(Transform.class).setPosition(x * 96 + 48, y * 96 + 48);
        e.getLevel().getSpatialIndex().add(e);
    }

    @Test
    public void stepsFollowThePathStopWhenBlockedAndWanderWithoutOne() {
        GameDriver.startToMenu();
        GameWorld world = TestLevel.load("{\"timer\":60,\"bg\":{\"r\":0,\"g\":0,\"b\":0},\"entities\":[]}",
                "#####",
                "#...#",
                "#.#.#",
                "#P#M#",
                "#####");
        Entity m = world.createMonster(new Vector2(144, 144), 1, "red_monster");
        DirectionFinder finder = new DirectionFinder();
        GridPos goal = new GridPos(3, 1);
        // Each row is {x, y, expected dx, expected dy}. The route goes up the left column, across
        // the top and down to the goal, where the step is (0,0). Here y counts up from the map's
        // bottom row.
        int[][] route = {{1, 1, 0, 1}, {1, 2, 0, 1}, {1, 3, 1, 0}, {2, 3, 1, 0}, {3, 3, 0, -1}, {3, 2, 0, -1}, {3, 1, 0, 0}};
        for (int[] step : route) {
            place(m, step[0], step[1]);
            assertEquals("at " + step[0] + "," + step[1], new GridPos(step[2], step[3]), finder.find(m, goal, "death"));
        }

        place(m, 1, 1);
        Entity other = world.createMonster(new Vector2(144, 240), 1, "red_monster");
        // A second monster at (144, 240), cell (1,2), stands on the only open neighbour, so no
        // move is given.
        assertEquals(new GridPos(0, 0), new DirectionFinder().find(m, goal, "death"));
        place(other, 3, 2);

        place(m, 1, 3);
        m.getComponent(Movement.class).setDirection(0, 1);
        // Cell (2,2) is a wall, so there is no path and the finder wanders: facing up into the
        // wall at (1,3), it turns right.
        assertEquals(new GridPos(1, 0), new DirectionFinder().find(m, new GridPos(2, 2), "death"));
        m.getComponent(Movement.class).setDirection(-1, 0);
        // Facing left, the expectation skips the reverse (1,0), leaving down as the only choice.
        assertEquals(new GridPos(0, -1), new RandomMoveSelector().chooseRandomMove(m));
        place(m, 1, 1);
        m.getComponent(Movement.class).setDirection(0, -1);
        // At (1,1) every way but back is wall, so the reverse of the current direction is chosen.
        assertEquals(new GridPos(0, 1), new RandomMoveSelector().chooseRandomMove(m));
    }
}
