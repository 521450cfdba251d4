/*
 * Plays levels 1, 7 and 8 in a Robolectric-hosted game to check four things about each tutorial
 * scene: it opens over the level, it holds the level clock while its pages show, it records its
 * preference key only when closed, and it does not open again once recorded. readPages runs that
 * check for one tutorial against the shared Level.progress() clock and the Level.prefs() store.
 * next leaves through the pause menu and starts another level. The steps build on one another, so
 * the order of levels and tutorials matters.
 */
package com.pelnoren.pacroyal.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnoren.pacroyal.layout.Preferences.PreferenceKey;
import com.pelnoren.pacroyal.screen.GameDriver;
import com.pelnoren.pacroyal.screen.TutorialScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelTutorialTest {
    /**
     * The pages show one after the other and stop the level; the last one's button (armed after half a second)
     * records them and runs the level.
     */
    private static void readPages(Level level, PreferenceKey recorded, String... pages) {
        GameDriver game = level.game;
        // The tutorial can appear a little after the level starts, so this waits up to 3 seconds
        // for it to become the top screen.
        assertTrue(level.until(() -> game.top() instanceof TutorialScene, 3f));
        // Clock snapshot: every page must leave it unchanged, which shows the level is stopped
        // while the tutorial is open.
        float at = Level.progress().elapsed;
        for (int n = 0; n < pages.length; n++) {
            assertTrue(game.describe(), game.shows("Page : " + pages[n] + "/7"));
            assertEquals(0, (int) Level.prefs().getInt(recorded));
            assertEquals(at, Level.progress().elapsed, 0f);
            game.wait(0.5f);
            // Every page but the last advances with the right arrow. For pages "2","3", page 2
            // taps right and page 3 taps next, which closes the scene.
            game.tap(n + 1 < pages.length ? "cartoon_right.png" : "cartoon_next.png");
        }
        assertFalse(game.top() instanceof TutorialScene);
        assertEquals(1, (int) Level.prefs().getInt(recorded));
        // Once the scene is closed, 2.5 seconds of frames must carry the clock past the snapshot.
        game.wait(2.5f);
        assertTrue(Level.progress().elapsed > at);
    }

    private static Level next(Level level, int n) {
        // The target level is unlocked before the pause menu is used. The 1-second wait lets the
        // menu show before the level is played from it.
        Level.unlock(n);
        level.game.tap("pause.png");
        level.game.tap("menu.png");
        level.game.wait(1f);
        return Level.play(level.game, n);
    }

    @Test
    public void theTutorialsOfLevels1To8ShowOnceAreRecordedAndClosingThemRunsTheLevel() {
        GameDriver game = Level.menu();
        // Clears the recorded tutorials so that every one of them shows in this run.
        Level.tutorialsSeen(false);
        // level 1: spells and controls at the start, the new spell when the bar reaches 33
        Level level = Level.play(game, 1);
        readPages(level, PreferenceKey.TUTORIAL_GAME_INTRO, "2", "3");
        level.run("left");
        readPages(level, PreferenceKey.TUTORIAL_GAME_NEW_SPELL, "4", "5");

        level = next(level, 7);
        readPages(level, PreferenceKey.TUTORIAL_GAME_BUBBLE, "6");
        level = next(level, 8);
        readPages(level, PreferenceKey.TUTORIAL_GAME_PORTAL, "7");

        // once only
        for (int n : new int[]{8, 1}) {
            level = next(level, n).go();
            level.game.wait(1f);
            assertFalse(game.top() instanceof TutorialScene);
        }

        // read again from the grid's help, all pages linked: back from the bubble page is the shield page
        game.tap("pause.png");
        game.tap("menu.png");
        game.wait(1f);
        game.tap("faq.png");
        // Five right taps from page 1 reach page 6, so the help's pages run across all tutorials
        // as one sequence.
        for (int page = 1; page < 6; page++) game.tap("cartoon_right.png");
        assertTrue(game.describe(), game.shows("Page : 6/7"));
        game.tap("cartoon_left.png");
        assertTrue(game.describe(), game.shows("Page : 5/7"));
    }
}
