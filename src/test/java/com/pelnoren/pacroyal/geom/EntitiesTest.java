/*
 * Checks the Entities helpers on level 99 maps built by TestLevel: finding the nearest tagged
 * entity or player, and how hitBy and detach treat monsters, HIT entities and timers. Each test
 * starts the game to the menu before it loads its map.
 */
package com.pelnoren.pacroyal.geom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.config.TestLevel;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.screen.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EntitiesTest {
    /**
     * Places a monster on the center of cell x,y, with cells 96 units wide: cell 3,1 becomes
     * 336,144.
     */
    private static Entity monster(GameWorld world, int x, int y, int lives) {
        return world.createMonster(new Vector2(x * 96 + 48, y * 96 + 48), lives, "red_monster");
    }

    @Test
    public void nearestTargetsSkipTheSeekerAndAPlayerOnItsSpawn() {
        GameDriver.startToMenu();
        GameWorld world = TestLevel.load("{\"timer\":60,\"bg\":{\"r\":0,\"g\":0,\"b\":0},\"entities\":[]}",
                "######", "#P...#", "#....#", "#....#", "#...M#", "######");
        // Rows run top first with y up, so P is at cell 1,4 and the drawn M at 4,1. From a at 1,1,
        // b at 3,1 is 2 cells away, and a itself is skipped. From c at 4,3, b is about 2.24 cells
        // away, against about 3.61 for a.
        Entity a = monster(world, 1, 1, 1), b = monster(world, 3, 1, 1), c = monster(world, 4, 3, 1);
        assertSame(b, Entities.findNearestTagged(a, "MONSTER"));
        assertSame(b, Entities.findNearestTagged(c, "MONSTER"));
        assertNull(Entities.findNearestTagged(a, "NONE"));

        Entity player = world.getEntityManager().findByTag("PLAYER").get(0);
        // Until the player is moved to 240,336 (cell 2,3) and added to the spatial index again, no
        // player is returned for a.
        assertNull(Entities.findNearestPlayer(a));
        player.getComponent(Transform.class).setPosition(240, 336);
        world.getEntityManager().getSpatialIndex().add(player);
        assertSame(player, Entities.findNearestPlayer(a));
    }

    @Test
    public void attachKnocksOutAnUnshieldedTimedEntityAndDetachesOthers() {
        GameDriver.startToMenu();
        // The wall column at x 2 keeps the player at cell 1,2 apart from the monster area; m is
        // made at 4,1 with 2 lives.
        GameWorld world = TestLevel.load("{\"timer\":60,\"bg\":{\"r\":0,\"g\":0,\"b\":0},\"entities\":[{\"time\":50}]}",
                "#######", "#P#...#", "#.#.M.#", "#######");
        Entity player = world.getEntityManager().findByTag("PLAYER").get(0);
        Entity m = monster(world, 4, 1, 2);
        TimerBehavior timer = m.getComponent(TimerBehavior.class);
        // A hit right after the monster is created changes nothing: the timer stays active and
        // lives stay at 2.
        Entities.hitBy(m, player);
        assertTrue(timer.isActive());
        assertEquals(2, timer.getLives());

        // After 300 updates of 16, the same hit takes a life, stops the timer, drops the MONSTER
        // tag and adds exactly one HIT entity, counted against the number taken beforehand.
        for (int n = 0; n < 300; n++) world.update(16);
        int hits = world.getEntityManager().findByTag("HIT").size();
        Entities.hitBy(m, player);
        assertTrue(!timer.isActive());
        assertEquals(1, timer.getLives());
        assertTrue(!m.getComponent(TagsBehavior.class).hasTag("MONSTER"));
        assertEquals(hits + 1, world.getEntityManager().findByTag("HIT").size());

        // The new HIT entity is at index hits, just past the end of the earlier list. Hitting it
        // makes it inactive, and detach leaves m inactive but tagged MONSTER again.
        Entity hit = world.getEntityManager().findByTag("HIT").get(hits);
        Entities.hitBy(hit, player);
        assertTrue(!hit.isActive());
        Entities.detach(m);
        assertTrue(!m.isActive() && m.getComponent(TagsBehavior.class).hasTag("MONSTER"));
    }
}
