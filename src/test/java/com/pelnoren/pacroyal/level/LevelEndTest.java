/*
 * Plays whole levels through the Level helper to check how they end. A win on level 1 checks its
 * score, pacoins, tutorial, doubling and next level. A win on the last level, 54, checks its
 * thanks screen and restart. Being caught is followed by continuing for pacoins or after an ad,
 * and the last two tests cover a level with no data and running out of time. Each test starts the
 * game afresh and reads its results from the preferences, the screens and the world.
 */
package com.pelnoren.pacroyal.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.popup.LoseDialog;
import com.pelnoren.pacroyal.popup.WinDialog;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.layout.Preferences.PreferenceKey;
import com.pelnoren.pacroyal.scene.PreparingScene;
import com.pelnoren.pacroyal.scene.LevelGridScene;
import com.pelnoren.pacroyal.screen.GameDriver;
import com.pelnoren.pacroyal.screen.ThanksScreen;
import com.pelnoren.pacroyal.screen.TutorialScene;
import com.pelnoren.pacroyal.spell.defense.ShieldSpell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {
    private static int pref(PreferenceKey key) {
        return Level.prefs().getInt(key);
    }

    /**
     * Both must hold: the player's timer is paused and its Registry has a SHIELD entry.
     */
    private static boolean shielded(Entity player) {
        return player.getComponent(TimerBehavior.class).isPaused()
                && player.getComponent(Registry.class).getEntries().containsKey("SHIELD");
    }

    @Test
    public void winningStoresTheScoreAwardsPacoinsDoublesThemAfterAnAdAndLeadsToTheNextLevel() {
        GameDriver game = Level.menu();
        Level.tutorialsSeen(true);
        // Cleared after all tutorials are marked seen, so the first-win tutorial shows.
        Level.prefs().setInt(PreferenceKey.TUTORIAL_FIRST_WIN, 0);
        Level level = Level.play(game, 1).go();
        assertTrue(level.win());
        int covered = Level.progress().percent;
        // win ends with the WinDialog on top; covered must lie between 50 and 99.
        assertTrue(covered >= 50 && covered < 100);
        float played = Level.progress().elapsed;

        // 3 stars (50 % or more of the time left), the stored best, 3 stars x page 1 x 3 pacoins
        assertEquals(covered, (int) Level.prefs().getIntByName("LEVEL_1"));
        assertEquals(1, pref(PreferenceKey.LAST_LEVEL_ID));
        // Three zero-padded digits, then " %": 57 gives "057 %". Locale.ROOT keeps the digits
        // ASCII.
        String percent = String.format(Locale.ROOT, "%03d %%", covered);
        assertTrue(game.describe(), game.shows("star_1.png") && game.shows(percent) && game.shows("x 9"));
        assertEquals(9, pref(PreferenceKey.PACOIN));
        assertEquals(1, pref(PreferenceKey.TOTAL_WIN));
        assertEquals(1, pref(PreferenceKey.TOTAL_MONSTER_KILLED));
        // The cast drops the fraction of elapsed, to compare with the stored whole number.
        assertEquals((int) played, pref(PreferenceKey.TOTAL_PLAYED_TIME));

        // the first win's tutorial, recorded when closed
        assertTrue(level.until(() -> game.top() instanceof TutorialScene, 1.5f));
        game.tap("cartoon_right.png");
        game.wait(0.5f);
        game.tap("cartoon_next.png");
        assertTrue(game.top() instanceof WinDialog);
        assertEquals(1, pref(PreferenceKey.TUTORIAL_FIRST_WIN));

        // Doubling turns 9 pacoins into 18, hides the button and does not count a second win.
        game.tap("Double it!");
        game.tap("yes.png");
        game.wait(0.5f);
        assertEquals(18, pref(PreferenceKey.PACOIN));
        assertFalse(game.shows("Double it!"));
        assertTrue(game.shows("+"));
        assertEquals(1, pref(PreferenceKey.TOTAL_WIN));

        game.tap("next.png");
        game.wait(1f);
        assertTrue(game.describe(), game.screen() instanceof PreparingScene);
        assertTrue(game.shows("2"));
    }

    @Test
    public void winningTheLastLevelThanksThePlayerAndRestartBuildsItAgain() {
        // play(54) first marks levels 1 to 53 as won and taps Next five times.
        Level level = Level.play(54).go();
        GameDriver game = level.game;
        assertTrue(level.win());
        assertTrue(level.until(() -> game.top() instanceof ThanksScreen, 1.5f));
        assertTrue(game.shows("All levels cleared!"));
        game.wait(0.5f);
        game.tap("cartoon_next.png");
        assertTrue(game.top() instanceof WinDialog);
        // no next level after 54
        game.tap("next.png");
        assertTrue(game.top() instanceof WinDialog);

        GameWorld before = level.world();
        // Restart builds a new GameWorld and closes the dialog; after the countdown, time runs
        // again and a player exists.
        game.tap("restart.png");
        assertNotSame(before, level.world());
        assertFalse(game.top() instanceof WinDialog);
        level.go();
        assertTrue(Level.progress().elapsed > 0 && level.player() != null);
    }

    @Test
    public void caughtThePlayerLosesUnlessItContinuesOnceForPacoinsOrOnceAfterAnAd() {
        GameDriver game = Level.menu();
        Level.tutorialsSeen(true);
        // First-loss tutorial set to unseen, and 20 pacoins: enough for one continue at 18.
        Level.prefs().setInt(PreferenceKey.TUTORIAL_FIRST_LOSE, 0);
        Level.prefs().setInt(PreferenceKey.PACOIN, 20);
        Level level = Level.play(game, 1).go();
        // One swipe left, then up to 60 s to be caught.
        level.run("left");
        assertTrue(level.until(() -> game.top() instanceof LoseDialog, 60f));
        // The dialog offers the pacoin price, x 18, and x 1 for the single ad continue.
        assertTrue(game.shows("You were caught!") && game.shows("x 18") && game.shows("x 1"));
        assertEquals(1, pref(PreferenceKey.TOTAL_LOSS));
        // the first loss's tutorial, recorded when closed
        assertTrue(level.until(() -> game.top() instanceof TutorialScene, 1f));
        game.wait(0.5f);
        game.tap("cartoon_next.png");
        assertTrue(game.top() instanceof LoseDialog);
        assertEquals(1, pref(PreferenceKey.TUTORIAL_FIRST_LOSE));

        // 18 pacoins (page 1): back at the spawn, shielded against the monster for a while
        float revived = Level.progress().elapsed;
        // 20 - 18 leaves 2 pacoins, and the pacoin continue is spent.
        game.tap("x 18");
        assertFalse(game.top() instanceof LoseDialog);
        assertEquals(2, pref(PreferenceKey.PACOIN));
        assertEquals(0, pref(PreferenceKey.NEW_LIFE_AVAILABLE));
        Entity player = level.player();
        assertEquals("5,3", Level.cell(player));
        assertTrue(shielded(player));
        // A touch within 4 s leaves the player's timer active, so the shield holds.
        assertTrue(level.touchMonster(4f));
        assertTrue(player.getComponent(TimerBehavior.class).isActive());
        // 5 s, then its breaking frames (10 x 120 ms)
        assertTrue(level.until(() -> !shielded(player), 5f));
        // Checked to within 200.
        assertEquals(6200, Level.progress().elapsed - revived, 200);
        assertTrue(level.all(ShieldSpell.class).isEmpty());

        // caught again: the pacoin continue is spent, the ad ones are left, and one ad uses one
        Level.prefs().setInt(PreferenceKey.NEW_LIFE_AD_AVAILABLE, 2);
        assertTrue(level.until(() -> game.top() instanceof LoseDialog, 60f));
        assertEquals(2, pref(PreferenceKey.TOTAL_LOSS));
        // With the pacoin continue spent and only 2 pacoins, x 18 leaves the dialog up and the
        // coins unchanged.
        game.tap("x 18");
        assertTrue(game.top() instanceof LoseDialog);
        assertEquals(2, pref(PreferenceKey.PACOIN));
        game.tap("x 2");
        game.tap("yes.png");
        game.wait(0.5f);
        assertFalse(game.top() instanceof LoseDialog);
        // One ad uses one continue, and continuing does not add a loss.
        assertEquals(1, pref(PreferenceKey.NEW_LIFE_AD_AVAILABLE));
        assertTrue(level.player() != null && shielded(level.player()));
        assertEquals(2, pref(PreferenceKey.TOTAL_LOSS));
    }

    @Test
    public void aLevelThatDoesNotLoadShowsTheLoseDialog() {
        GameDriver game = Level.menu();
        Level.tutorialsSeen(true);
        // as PlayButton starts a level, here one with no files
        game.game().gameScene.setLevelData(98, new ArrayList<>());
        game.game().d(game.game().gameScene);
        game.wait(0.5f);
        assertTrue(game.describe(), game.top() instanceof LoseDialog);
    }

    @Test
    public void runningOutOfTimeLosesWithNoContinue() {
        // level 8: waiting in the spawn room, left only through its portal
        Level level = Level.play(8).go();
        GameDriver game = level.game;
        // Set after the level starts; the time-out must leave these 50 untouched.
        Level.prefs().setInt(PreferenceKey.PACOIN, 50);
        assertTrue(level.until(() -> game.top() instanceof LoseDialog, 125f));
        // About 122000 of elapsed time, give or take 2500.
        assertEquals(122000, Level.progress().elapsed, 2500);
        assertTrue(game.shows("Time is up!"));
        assertEquals(1, pref(PreferenceKey.TOTAL_LOSS));
        // Neither continue label does anything after a time-out: the dialog stays and no pacoins
        // are taken.
        game.tap("x 18");
        game.tap("x 1");
        assertTrue(game.top() instanceof LoseDialog);
        assertEquals(50, pref(PreferenceKey.PACOIN));

        // menu.png leads back to the level grid.
        game.tap("menu.png");
        game.wait(1f);
        assertTrue(game.screen() instanceof LevelGridScene);
    }
}
