/*
 * Checks SpatialIndex on a 5x5 level 99 map. allowedMoves returns step offsets, 0,0 included, that
 * avoid walls and cells held by other monsters. After an entity moves or turns, the index only
 * follows once add is called again. Moves are compared as sets, so their order and duplicates do
 * not matter.
 */
package com.pelnoren.pacroyal.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class SpatialIndexTest {
    /**
     * Copies allowedMoves into a set, reaching the index through the entity's own level.
     */
    private static HashSet<GridPos> moves(Entity e) {
        return new HashSet<>(e.getLevel().getSpatialIndex().allowedMoves(e));
    }

    /**
     * Takes x,y pairs: cells(0,0,0,1) is the set of 0,0 and 0,1. An odd count reads past the end
     * of the array.
     */
    private static HashSet<GridPos> cells(int... xy) {
        HashSet<GridPos> set = new HashSet<>();
        for (int n = 0; n < xy.length; n += 2) set.add(new GridPos(xy[n], xy[n + 1]));
        return set;
    }

    @Test
    public void movesStopAtWallsAndOtherMonstersAndFollowTheReindexedCells() {
        GameDriver.startToMenu();
        GameWorld world = TestLevel.load("{\"timer\":60,\"bg\":{\"r\":0,\"g\":0,\"b\":0},\"entities\":[]}",
                "#####",
                "#P..#",
                "#.#.#",
                "#..M#",
                "#####");
        SpatialIndex index = world.getEntityManager().getSpatialIndex();
        // 144,240 is cell 1,2 (144/96 = 1.5, 240/96 = 2.5). With y up, the walls at 0,2 and 2,2
        // leave only staying, up to 1,3 and down to 1,1.
        Entity a = world.createMonster(new Vector2(144, 240), 1, "red_monster");
        assertEquals(cells(0, 0, 0, 1, 0, -1), moves(a));
        assertTrue(index.entitiesAt(new GridPos(1, 2)).contains(a));

        // b at cell 1,1 takes away a's move down. b itself can only stay or go right, since 0,1
        // and 1,0 are walls and 1,2 holds a.
        Entity b = world.createMonster(new Vector2(144, 144), 1, "blue_monster");
        assertEquals(cells(0, 0, 0, 1), moves(a));
        assertEquals(cells(0, 0, 1, 0), moves(b));

        // setPosition alone does not move b in the index. add moves it from its old cell 1,1 to
        // 3,1, after which a may go down again.
        b.getComponent(Transform.class).setPosition(336, 144);
        index.add(b);
        assertTrue(!index.entitiesAt(new GridPos(1, 1)).contains(b) && index.entitiesAt(new GridPos(3, 1)).contains(b));
        assertEquals(cells(0, 0, 0, 1, 0, -1), moves(a));

        // With direction 0,1, add also puts b in the cell ahead, 3,2; remove then clears every
        // cell it held.
        b.getComponent(Movement.class).setDirection(0, 1);
        index.add(b);
        assertTrue(index.entitiesAt(new GridPos(3, 2)).contains(b));
        index.remove(b);
        assertTrue(!index.entitiesAt(new GridPos(3, 1)).contains(b) && !index.entitiesAt(new GridPos(3, 2)).contains(b));

        // Six units right of its cell center, a is offered every direction, walls included.
        a.getComponent(Transform.class).setPosition(150, 240);
        assertEquals(cells(0, 0, -1, 0, 1, 0, 0, 1, 0, -1), moves(a));
        // Negative coordinates round down: x -5 maps to cell -1, not 0.
        assertEquals(new GridPos(-1, 0), SpatialIndex.toCell(new Vector2(-5, 10)));
    }
}
