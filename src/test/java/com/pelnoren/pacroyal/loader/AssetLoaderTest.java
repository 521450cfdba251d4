/*
 * Checks how AssetLoader parses level scripts and sprite sheets from JSON served through
 * TestLevel. The first test traces how entity defaults, delays, groups and lives become SpawnEntry
 * values. The second shows that one missing required key or incomplete object leaves a tracker
 * with no spawns, while values read earlier survive. The third shows that a sprite sheet keeps
 * frames read before a bad one, and that the game falls back to a 404 region for unknown names.
 */
package com.pelnoren.pacroyal.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelnoren.pacroyal.asset.AtlasIndex;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.config.TestLevel;
import com.pelnoren.pacroyal.event.SpawnEntry;
import com.pelnoren.pacroyal.event.SpawnTracker;
import com.pelnoren.pacroyal.screen.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class AssetLoaderTest {
    private static SpawnTracker level(String json) {
        // Every script is served under the same name, so each call replaces the previous one and
        // the load reads the newest string.
        TestLevel.serve("level.json", json);
        return AssetLoader.loadLevel("level.json");
    }

    @Test
    public void levelScriptSchedulesEntriesByTimeDelaysGroupsAndLives() {
        // The loader needs a started game, and one frame is enough for that.
        GameDriver.start();
        // Expected from this script: entries without a type become red_monster, and lives default
        // to 1. The entry with time 10 and delaySupp -15 expects time 0, and green's delaySupp 1.5
        // expects 3.5.
        SpawnTracker t = level("{\"timer\":90,\"bg\":{\"r\":20,\"g\":30,\"b\":60},\"spawn\":{\"delay\":2,\"grp\":2},"
                + "\"viewport\":{\"width\":true,\"height\":false},\"entities\":[{\"type\":\"blue\",\"life\":3},"
                + "{\"type\":\"ghost\"},{},{\"time\":10,\"delaySupp\":-15},{\"type\":\"green\",\"delaySupp\":1.5}]}");
        assertEquals(90, t.getDurationSeconds());
        assertEquals(20, t.backgroundColor.r);
        assertEquals(60, t.backgroundColor.b);
        // Alpha is 255 although bg gives only r, g and b.
        assertEquals(255, t.backgroundColor.a);
        assertTrue(t.fitWidthToMap);
        assertTrue(!t.fitHeightToMap);
        // Type names gain "_monster" except ghost, and both untyped entries become red_monster.
        String[] names = {"blue_monster", "ghost", "red_monster", "red_monster", "green_monster"};
        float[] times = {0, 0, 2, 0, 3.5f};
        int[] lives = {3, 1, 1, 1, 1};
        assertEquals(5, t.getSpawns().size());
        for (int n = 0; n < 5; n++) {
            SpawnEntry e = t.getSpawns().get(n);
            assertEquals(names[n], e.getName());
            assertEquals("entry " + n, times[n], e.getSpawnTime(), 1e-4);
            assertEquals(lives[n], e.getLives());
            assertEquals(com.pelnoren.pacroyal.b.h.entity.SpawnPoint.SpawnType.MONSTER_SPAWN, e.getSpawnType());
        }
        // countByName sees both untyped entries.
        assertEquals(2, t.countByName("red_monster"));
    }

    @Test
    public void aMissingKeyOrHalfObjectAbortsTheParseAndLeavesNoSpawns() {
        GameDriver.start();
        String bg = "\"bg\":{\"r\":1,\"g\":2,\"b\":3}", entities = "\"entities\":[{\"type\":\"red\"}]";
        // Baseline: a script with timer, bg and entities yields one spawn, so each later case
        // differs from it by one broken part.
        assertEquals(1, level("{\"timer\":5," + bg + "," + entities + "}").getSpawns().size());
        SpawnTracker noTimer = level("{" + bg + "," + entities + "}");
        assertTrue(noTimer.getSpawns().isEmpty());
        // Without a timer, even the bg present in the text is never set.
        assertNull(noTimer.backgroundColor);
        assertTrue(level("{\"timer\":5,\"bg\":{\"r\":1,\"g\":2}," + entities + "}").getSpawns().isEmpty());
        SpawnTracker noEntities = level("{\"timer\":5," + bg + "}");
        assertTrue(noEntities.getSpawns().isEmpty());
        // Without entities there are no spawns, but the timer read before the failure is kept.
        assertEquals(5, noEntities.getDurationSeconds());
        // A spawn object holding only delay, and on the next line a viewport holding only width,
        // each abort the parse.
        assertTrue(level("{\"timer\":5," + bg + ",\"spawn\":{\"delay\":3}," + entities + "}").getSpawns().isEmpty());
        assertTrue(level("{\"timer\":5," + bg + ",\"viewport\":{\"width\":true}," + entities + "}").getSpawns().isEmpty());
        // A non-numeric life on the second entity empties the list, including the valid first
        // entry.
        assertTrue(level("{\"timer\":5," + bg + ",\"entities\":[{\"type\":\"red\"},{\"life\":\"x\"}]}").getSpawns().isEmpty());
        assertTrue(level("{\"timer\":5,").getSpawns().isEmpty());
        // A script file that cannot be read gives a tracker with duration 0 rather than an
        // exception.
        assertEquals(0, AssetLoader.loadLevel("data/levels/scripts/level_99.json").getDurationSeconds());
    }

    @Test
    public void spriteSheetKeepsFramesReadBeforeABadOneAndALaterDuplicateWins() {
        GameDriver game = GameDriver.start();
        TestLevel.serve("sheet.json", "{\"frames\":[{\"filename\":\"a.png\",\"frame\":{\"x\":1,\"y\":2,\"w\":3,\"h\":4}},"
                + "{\"filename\":\"a.png\",\"frame\":{\"x\":5,\"y\":6,\"w\":7,\"h\":8}},"
                + "{\"filename\":\"b.png\"},{\"filename\":\"c.png\",\"frame\":{\"x\":0,\"y\":0,\"w\":1,\"h\":1}}]}");
        // Both a.png frames are read, and the later one wins (x 5, height 8). b.png has no frame,
        // so reading stops there and the valid c.png is never stored.
        AtlasIndex atlas = AssetLoader.loadSpriteSheet("sheet.json", "sheet.png");
        assertEquals(5, atlas.getRegion("a.png").getX());
        assertEquals(8, atlas.getRegion("a.png").getHeight());
        assertNull(atlas.getRegion("b.png"));
        assertNull(atlas.getRegion("c.png"));
        // A missing sheet yields an atlas that answers null rather than throwing.
        assertNull(AssetLoader.loadSpriteSheet("none.json", "none.png").getRegion("a.png"));

        // Three seconds lets the game load its own textures before regions are looked up.
        game.wait(3f);
        // An unknown name in GUI_2 resolves to the region named 404.png, while a known name keeps
        // its own region.
        assertEquals("404.png", game.regionName(game.game().resources.getRegion(GameAssets.TextureGroup.GUI_2, "none.png")));
        assertEquals("play.png", game.regionName(game.game().resources.getRegion(GameAssets.TextureGroup.GUI_2, "play.png")));
    }
}
