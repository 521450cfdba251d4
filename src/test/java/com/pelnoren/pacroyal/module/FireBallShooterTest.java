/*
 * Builds a one-row walled map through TestLevel, then places an orange monster facing right with
 * the map's player and a second player in line ahead of it. It ticks the monster's first module
 * once with 2000 and counts FireBall entities in the world, expecting exactly one although two
 * players are in line.
 */
package com.pelnoren.pacroyal.module;

import static org.junit.Assert.assertEquals;

import com.pelnoren.pacroyal.b.h.entity.ModuleBehavior;
import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.config.TestLevel;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.engine.ecs.entity.spell.FireBall;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.reward.RewardGroup;
import com.pelnoren.pacroyal.screen.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FireBallShooterTest {
    @Test
    public void anOrangeMonsterShootsOneFireballATickWithTwoPlayersInLine() {
        GameDriver.startToMenu();
        GameWorld world = TestLevel.load("{\"timer\":60,\"bg\":{\"r\":0,\"g\":0,\"b\":0},\"entities\":[]}",
                "#######",
                "#.P...#",
                "#######");
        // the orange monster at cell (1,1) faces right; players at (2,1) and (4,1)
        Entity orange = world.createMonster(new Vector2(144, 144), 1, "orange_monster");
        world.createPlayer(new Vector2(432, 144), new RewardGroup(1, "MIKA", true));
        orange.getComponent(Movement.class).setDirection(1, 0);
        // Uses the first module the behaviour yields, so the test relies on the orange monster's
        // shooter coming first.
        orange.getComponent(ModuleBehavior.class).getModules().iterator().next().tick(2000);
        int balls = 0;
        for (Entity e : world.getEntityManager().getEntities()) if (e instanceof FireBall) balls++;
        assertEquals(1, balls);
    }
}
