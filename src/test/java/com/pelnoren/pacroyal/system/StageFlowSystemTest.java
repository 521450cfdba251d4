/*
 * Loads two-room levels from a short JSON script and steps them in 16 ms frames to check stage
 * flow. It checks when monsters arrive, the win after the last kill, and the loss when the timer
 * runs out. Win and loss counters persist in Preferences, so each is compared with its value read
 * just before the ending.
 */
package com.pelnoren.pacroyal.system;

import static org.junit.Assert.assertEquals;

import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.components.ProgressComponent;
import com.pelnoren.pacroyal.config.TestLevel;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.screen.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StageFlowSystemTest {
    /** the player's room and the monsters' room, apart */
    private static final String[] MAP = {"#######", "#P.#M.#", "#..#..#", "#######"};
    /**
     * Taken once from the registry's singleton, so the assertions rely on each level load updating
     * this same object.
     */
    private static final ProgressComponent progress = ComponentRegistry.getInstance().progressComponent;

    private static GameWorld level(String script) {
        return TestLevel.load("{\"bg\":{\"r\":0,\"g\":0,\"b\":0}," + script + "}", MAP);
    }

    /** Runs frames of 16 ms until the level has run (after its countdown) this long. */
    private static void runUntil(GameWorld world, float seconds) {
        // elapsed is in milliseconds, hence seconds * 1000; the 10000-frame cap (160 s) ends the
        // loop if the clock never gets there.
        for (int n = 0; n < 10000 && progress.elapsed < seconds * 1000; n++) world.update(16);
    }

    private static void frames(GameWorld world, int count) {
        for (int n = 0; n < count; n++) world.update(16);
    }

    private static List<Entity> monsters(GameWorld world) {
        return world.getEntityManager().findByTag("MONSTER");
    }

    @Test
    public void monstersComeOnScheduleAndEarlyWhenNoneIsLeftAndAllKilledWins() {
        GameDriver.startToMenu();
        GameWorld world = level("\"timer\":60,\"entities\":[{\"time\":5},{\"time\":20},{\"time\":40}]");
        assertEquals(3, progress.monsterTotal);
        // 124 frames are 1.984 s, still inside the opening countdown, so no monster has come yet.
        frames(world, 124);
        assertEquals(0, monsters(world).size());
        runUntil(world, 0.01f);
        assertEquals(1, monsters(world).size());
        runUntil(world, 14.9f);
        assertEquals(1, monsters(world).size());
        runUntil(world, 15.1f);
        assertEquals(2, monsters(world).size());

        for (Entity m : monsters(world)) world.getRules().onMonsterKilled(m);
        // The list is fetched again for each call, so index 1 must go first; removing index 0
        // first would leave a one-item list with no index 1.
        world.getEntityManager().removeEntity(monsters(world).get(1));
        world.getEntityManager().removeEntity(monsters(world).get(0));
        frames(world, 2);
        // With none left, the third monster comes within two frames instead of waiting for its
        // scheduled time.
        assertEquals(1, monsters(world).size());
        frames(world, 200);
        assertEquals(GameWorld.GameState.RUNNING, world.state);
        world.getRules().onMonsterKilled(monsters(world).get(0));
        // Read before the last kill so the check below does not depend on wins stored by earlier
        // runs.
        int wins = Preferences.getInstance().getInt(Preferences.PreferenceKey.TOTAL_WIN);
        frames(world, 120);
        // The win must come between 120 and 140 frames (1.92 s and 2.24 s) after the last kill.
        assertEquals(GameWorld.GameState.RUNNING, world.state);
        frames(world, 20);
        assertEquals(GameWorld.GameState.WIN, world.state);
        assertEquals(3, progress.count);
        assertEquals(wins + 1, (int) Preferences.getInstance().getInt(Preferences.PreferenceKey.TOTAL_WIN));
    }

    @Test
    public void timeRunsOutWithTicksInTheLastTenthAndLoses() {
        GameDriver.startToMenu();
        GameWorld world = level("\"timer\":20,\"entities\":[{\"time\":0},{\"time\":50}]");
        int losses = Preferences.getInstance().getInt(Preferences.PreferenceKey.TOTAL_LOSS);
        runUntil(world, 10);
        assertEquals(50, progress.percent);
        runUntil(world, 17.9f);
        assertEquals(false, world.queuedSounds.contains(SoundBehavior.SoundEvent.TICK));
        int ticks = 0;
        // Counts frames whose queued sounds hold a TICK, for at most 130 frames (2.08 s) or until
        // the clock reaches zero; two such frames are expected.
        for (int n = 0; n < 130 && progress.getTimeMillis() > 0; n++) {
            world.update(16);
            if (world.queuedSounds.contains(SoundBehavior.SoundEvent.TICK)) ticks++;
        }
        assertEquals(2, ticks);
        assertEquals(0, progress.percent);
        frames(world, 124);
        assertEquals(GameWorld.GameState.RUNNING, world.state);
        // The time loss must come between 124 and 134 frames after the clock runs out.
        frames(world, 10);
        assertEquals(GameWorld.GameState.LOOSE_TIME, world.state);
        assertEquals(losses + 1, (int) Preferences.getInstance().getInt(Preferences.PreferenceKey.TOTAL_LOSS));
    }
}
