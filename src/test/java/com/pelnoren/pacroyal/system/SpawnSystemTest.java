/*
 * Runs a small level in 16 ms world updates and checks the timing of cherries and of eaten pacs. A
 * cherry appears just after ten seconds of updates. Eating a pac keeps its TimerBehavior off for
 * about thirty seconds. The cherry count is still one later on.
 */
package com.pelnoren.pacroyal.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelnoren.pacroyal.b.h.entity.ActionBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.behavior.trigger.TriggerHandlers;
import com.pelnoren.pacroyal.config.TestLevel;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.screen.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpawnSystemTest {
    /**
     * Each update is one 16 ms frame, so 620 frames are 9.92 s and 626 frames are 10.016 s.
     */
    private static void frames(GameWorld world, int count) {
        for (int n = 0; n < count; n++) world.update(16);
    }

    @Test
    public void cherriesComeEveryTenSecondsAndEatenPacsReturnAfterThirty() {
        GameDriver.startToMenu();
        GameWorld world = TestLevel.load("{\"timer\":90,\"bg\":{\"r\":0,\"g\":0,\"b\":0},\"entities\":[{\"time\":80}]}",
                "#######", "#P#oC.#", "#.#...#", "#######");
        Entity player = world.getEntityManager().findByTag("PLAYER").get(0);
        Entity pac = world.getEntityManager().findByTag("PAC").get(0);
        frames(world, 620);
        assertTrue(world.getEntityManager().findByTag("CHERRY").isEmpty());
        frames(world, 6);
        Entity cherry = world.getEntityManager().findByTag("CHERRY").get(0);
        // The expected cell counts y up from the bottom row, so the 'C' in the second of four map
        // rows is (4,2).
        assertEquals(new GridPos(4, 2), Entities.gridCellOf(cherry));

        // Eating goes straight through the pickup handler rather than by moving the player onto
        // the items.
        TriggerHandlers.handleFoodPickup(player, pac);
        TriggerHandlers.handleFoodPickup(player, cherry);
        assertEquals(11, player.getComponent(ActionBehavior.class).spells.getProgress(), 0);
        assertTrue(!pac.getComponent(TimerBehavior.class).isActive());
        frames(world, 630);
        assertTrue(!world.getEntityManager().getEntities().contains(cherry));
        assertEquals(1, world.getEntityManager().findByTag("CHERRY").size());
        // 630 + 1235 frames after the pickup are 29.84 s, and 20 more make 30.16 s, so the pac
        // must come back between the two checks.
        frames(world, 1235);
        assertTrue(!pac.getComponent(TimerBehavior.class).isActive());
        frames(world, 20);
        assertTrue(pac.getComponent(TimerBehavior.class).isActive());
        assertEquals(1, world.getEntityManager().findByTag("CHERRY").size());
    }
}
