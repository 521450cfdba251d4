/*
 * Checks LevelManager's scores, stars, pages and last level against Preferences, and how TestLevel
 * turns a script and map rows into walls, pacs, spawns and a view size. Before each updateProgress
 * call the test sets the progress component's percent to the same value it passes, so both sources
 * agree. SCRIPT lacks its closing brace, so each load can append a viewport part or just the
 * brace.
 */
package com.pelnoren.pacroyal.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelnoren.pacroyal.b.h.entity.SpawnPoint;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.screen.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelManagerTest {
    private static final String SCRIPT = "{\"timer\":60,\"bg\":{\"r\":0,\"g\":0,\"b\":0},\"entities\":[]";

    @Test
    public void starsPagesAndScoresKeptOnlyWhenBetterAndClamped() {
        GameDriver.startToMenu();
        LevelManager levels = LevelManager.getInstance();
        Preferences prefs = Preferences.getInstance();
        // On a fresh start, page 1 is the last page.
        assertEquals(1, levels.getLastPage());
        // These pairs trace the star bands: 0 gives no stars, 1 to 24 one star, 25 to 49 two and
        // 50 or more three.
        int[] scores = {0, 1, 24, 25, 49, 50, 100};
        int[] stars = {0, 1, 1, 2, 2, 3, 3};
        for (int n = 0; n < scores.length; n++) {
            levels.setLevelScore(20, scores[n]);
            assertEquals("score " + scores[n], stars[n], levels.getStarRating(20));
        }
        assertEquals(2, levels.getPageForLevel(9));

        // Reset to 0 so that the progress below counts as better.
        levels.setLevelScore(20, 0);
        ComponentRegistry.getInstance().progressComponent.percent = 40;
        levels.updateProgress(20, 40);
        assertEquals(40, (int) levels.getLevelScore(20));
        assertEquals(20, (int) prefs.getInt(Preferences.PreferenceKey.LAST_LEVEL_ID));
        // A LAST_LEVEL_ID of 20 moves the last page to 3.
        assertEquals(3, levels.getLastPage());
        ComponentRegistry.getInstance().progressComponent.percent = 30;
        // 30 is below the 40 already kept, so the score stays at 40.
        levels.updateProgress(20, 30);
        assertEquals(40, (int) levels.getLevelScore(20));
        // With LAST_LEVEL_ID already at 30, progress on level 20 must not lower it, and 130 is
        // clamped to 100.
        prefs.setInt(Preferences.PreferenceKey.LAST_LEVEL_ID, 30);
        ComponentRegistry.getInstance().progressComponent.percent = 130;
        levels.updateProgress(20, 130);
        assertEquals(100, (int) levels.getLevelScore(20));
        assertEquals(30, (int) prefs.getInt(Preferences.PreferenceKey.LAST_LEVEL_ID));
        // A negative score is stored as 0.
        levels.setLevelScore(21, -5);
        assertEquals(0, (int) levels.getLevelScore(21));
        // unlocking keeps the scores earned
        levels.unlockAllLevels();
        assertEquals(100, (int) levels.getLevelScore(20));
        // After unlocking, LAST_LEVEL_ID reads 1.
        assertEquals(1, (int) prefs.getInt(Preferences.PreferenceKey.LAST_LEVEL_ID));
    }

    @Test
    public void mapTilesBecomeEntitiesByTypeWithTheTopRowHighestAndTheViewFromTheScript() {
        GameDriver.startToMenu();
        GameWorld world = TestLevel.load(SCRIPT + "}",
                "####",
                "#PM#",
                "#oE#",
                "#..#",
                "####");
        // The walls are 4 on the top row, 4 on the bottom row and 2 on each of the three middle
        // rows, 14 in all.
        assertEquals(14, world.getEntityManager().findByTag("WALL").size());
        assertEquals(1, world.getEntityManager().findByTag("PAC").size());
        // Rows count up from the bottom. The o on the third of five rows has y = 5 - 1 - 2 = 2 and
        // x = 1, and the E beside it is at (2, 2).
        assertEquals(new GridPos(1, 2), Entities.gridCellOf(world.getEntityManager().findByTag("PAC").get(0)));
        assertEquals(new GridPos(2, 2), Entities.gridCellOf(world.getEntityManager().findByTag("SPAWN_EXIT").get(0)));
        List<GridPos> spawns = new ArrayList<>();
        for (Entity e : world.getEntityManager().findByComponent(SpawnPoint.class)) {
            spawns.add(Entities.gridCellOf(e));
            // Column 1 holds P and column 2 holds M, so the spawn type follows the column: P is at
            // (1, 3) and M at (2, 3).
            assertEquals(e.getComponent(SpawnPoint.class).getType(), Entities.gridCellOf(e).a == 1
                    ? SpawnPoint.SpawnType.PLAYER_SPAWN : SpawnPoint.SpawnType.MONSTER_SPAWN);
        }
        assertEquals(2, spawns.size());
        assertTrue(spawns.contains(new GridPos(1, 3)) && spawns.contains(new GridPos(2, 3)));
        // The player starts on its spawn cell.
        assertEquals(new GridPos(1, 3), Entities.gridCellOf(world.getEntityManager().findByTag("PLAYER").get(0)));
        // With no viewport entry the view is 1080 by 1920, while the map is 4 × 96 by 5 × 96
        // pixels.
        assertEquals(new GridPos(1080, 1920), world.getLevelData().viewSize);
        assertEquals(new GridPos(384, 480), ComponentRegistry.getInstance().positionComponent.mapPixelSize);

        world = TestLevel.load(SCRIPT + ",\"viewport\":{\"width\":true,\"height\":true}}", "#P#", "#M#");
        // When the height comes from the map, the 2-row map gives 2 × 96 plus 230. When the width
        // does too, 3 columns give 288; otherwise the width stays 1080.
        assertEquals(new GridPos(288, 2 * 96 + 230), world.getLevelData().viewSize);
        world = TestLevel.load(SCRIPT + ",\"viewport\":{\"width\":false,\"height\":true}}", "#P#", "#M#");
        assertEquals(new GridPos(1080, 2 * 96 + 230), world.getLevelData().viewSize);

        // Level 98 loads as null.
        assertNull(LevelManager.getInstance().loadLevel(98, new ArrayList<>()));
    }
}
