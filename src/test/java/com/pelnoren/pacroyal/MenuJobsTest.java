/*
 * Robolectric tests that drive the menus through GameDriver as a player would. They tap named
 * images or texts, swipe and wait, then check the current screen class, the top layer, what is
 * shown, and the saved Preferences. Preference values are written before a restart so the new
 * launch reads them. The helpers below read private fields by reflection: the current music and an
 * actor's color. They also reduce the shown actors to the content group's names, the level grid's
 * cases and the page dots.
 */
package com.pelnoren.pacroyal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelnoren.pacroyal.asset.SoundManager;
import com.pelnoren.pacroyal.layout.Colors;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.layout.Preferences.PreferenceKey;
import com.pelnoren.pacroyal.scene.ActorScreen;
import com.pelnoren.pacroyal.scene.CreditScene;
import com.pelnoren.pacroyal.scene.GameScene;
import com.pelnoren.pacroyal.scene.PreparingScene;
import com.pelnoren.pacroyal.scene.LevelGridScene;
import com.pelnoren.pacroyal.scene.MainMenuScene;
import com.pelnoren.pacroyal.scene.MultiPlayerScene;
import com.pelnoren.pacroyal.scene.SkinShopScreen;
import com.pelnoren.pacroyal.screen.GameDriver;
import com.pelnoren.pacroyal.screen.SkinSelectScreen;
import com.pelnoren.pacroyal.screen.StageScreen;
import com.pelnoren.pacroyal.screen.TutorialScene;
import com.pelnoren.pacroyal.screen.actor.ConfirmDialog;
import com.pelnoren.pacroyal.screen.actor.IconMessageDialog;
import com.pelnoren.pacroyal.screen.actor.OkDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The menu jobs, played through AndroidLauncher as a player would. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
    /**
     * Reads here see what the game saved, and the assertions after taps rely on that.
     */
    private final Preferences prefs = Preferences.getInstance();

    /**
     * Checks that the music toggle flips playback and the saved flag, and that the flag survives a
     * relaunch.
     */
    @Test
    public void audioToggleTurnsTheMusicOffAndOnAndTheChoiceOutlivesARestart() throws Exception {
        GameDriver game = GameDriver.startToMenu();
        assertTrue(musicPlaying(game));

        game.tap("music_on.png");
        assertFalse(musicPlaying(game));
        // AUDIO_ACTIVE holds 0 when music is off and 1 when it is on.
        assertEquals(0, (int) prefs.getInt(PreferenceKey.AUDIO_ACTIVE));

        // The relaunch must start silent and show music_off.png, which proves the choice was
        // stored.
        game = restart(game);
        assertTrue(game.describe(), game.shows("music_off.png"));
        assertFalse(musicPlaying(game));

        game.tap("music_off.png");
        assertTrue(musicPlaying(game));
        assertTrue(game.shows("music_on.png"));
        assertEquals(1, (int) prefs.getInt(PreferenceKey.AUDIO_ACTIVE));
    }

    @Test
    public void mainMenuButtonsOpenTheirScreensAndTheirCloseComesBack() {
        GameDriver game = GameDriver.startToMenu();
        // Each row holds a button image and a text the opened screen must show; opened holds the
        // expected screen class at the same index.
        String[][] paths = {{"about.png", "Credits"}, {"leader.png", "Multiplayer"}, {"shop.png", "No ads"}};
        Class<?>[] opened = {CreditScene.class, MultiPlayerScene.class, SkinShopScreen.class};
        for (int n = 0; n < paths.length; n++) {
            game.tap(paths[n][0]);
            assertSame(game.describe(), opened[n], game.screen().getClass());
            assertTrue(game.shows(paths[n][1]));
            // Every screen must close with close_2.png back to MainMenuScene before the next
            // button is tried.
            game.tap("close_2.png");
            assertSame(game.describe(), MainMenuScene.class, game.screen().getClass());
        }

        game.tap("play.png");
        assertSame(game.describe(), LevelGridScene.class, game.screen().getClass());
    }

    /**
     * The credits have two pages, Credits and Licences, reached by arrows, swipes and dots.
     */
    @Test
    public void creditsTurnTwoPagesByArrowsSwipesAndDotsAndClose() {
        GameDriver game = GameDriver.startToMenu();
        game.tap("about.png");
        assertTrue(game.shows("Credits"));

        game.tap("next.png");
        assertTrue(game.shows("Licences"));
        // A second next on the last page stays on Licences, so paging stops at the end rather than
        // wrapping.
        game.tap("next.png");
        assertTrue(game.describe(), game.shows("Licences"));
        game.tap("prew.png");
        assertTrue(game.shows("Credits"));
        game.swipe("left");
        assertTrue(game.shows("Licences"));
        game.swipe("right");
        assertTrue(game.shows("Credits"));
        tapDot(game, 2);
        assertTrue(game.shows("Licences"));
        tapDot(game, 1);
        assertTrue(game.shows("Credits"));

        // A right swipe on the first page leaves the credits and returns to the main menu.
        game.swipe("right");
        assertSame(game.describe(), MainMenuScene.class, game.screen().getClass());
    }

    @Test
    public void gridShowsStarsAndLocksFromSavedScoresOnTheLastLevelsPageAndOpensOnlyOpenLevels() {
        GameDriver game = GameDriver.startToMenu();
        // Levels 1 to 16 get scores. LAST_LEVEL_ID 12 opens the grid page holding level 12, which
        // shows levels 10 to 18. TUTORIAL_PREPARING_SCENE 1 marks the preparing tutorial as seen.
        // The expected star images are star_1.png for 60, star_2.png for 30, star_3.png for 10 and
        // star_4.png for 0.
        int[] scores = {60, 60, 60, 60, 60, 60, 60, 60, 60, 60, 30, 10, 0, 0, 80, 60};
        for (int n = 0; n < scores.length; n++) prefs.setIntByName("LEVEL_" + (n + 1), scores[n]);
        prefs.setInt(PreferenceKey.LAST_LEVEL_ID, 12);
        prefs.setInt(PreferenceKey.TUTORIAL_PREPARING_SCENE, 1);
        game = restart(game);
        game.tap("play.png");

        // level 13 follows a starred level; 14 follows one without, and every later case stays locked
        assertEquals("10 star_1.png 11 star_2.png 12 star_3.png 13 star_4.png lock.png lock.png lock.png lock.png"
                + " lock.png", grid(game));

        // Tapping a lock and waiting a second must leave the grid in place.
        game.tap("lock.png");
        game.wait(1f);
        assertSame(LevelGridScene.class, game.screen().getClass());

        game.tap("13");
        assertSame(game.describe(), PreparingScene.class, game.screen().getClass());
        assertTrue(game.shows("13"));
        // Closing the preparing screen returns to the grid, and closing the grid returns to the
        // main menu.
        game.tap("close_2.png");
        assertSame(game.describe(), LevelGridScene.class, game.screen().getClass());
        game.tap("close_2.png");
        assertSame(game.describe(), MainMenuScene.class, game.screen().getClass());
    }

    @Test
    public void gridHasSixPagesOfNineTurnedByArrowsSwipesAndDots() {
        GameDriver game = GameDriver.startToMenu();
        // Fifty levels at 60 leave 51 as the first unscored open level. LAST_LEVEL_ID 54 opens
        // page 6, whose cases are 46 to 54.
        for (int level = 1; level <= 50; level++) prefs.setIntByName("LEVEL_" + level, 60);
        prefs.setInt(PreferenceKey.LAST_LEVEL_ID, 54);
        game = restart(game);
        game.tap("play.png");
        assertEquals("46 star_1.png 47 star_1.png 48 star_1.png 49 star_1.png 50 star_1.png 51 star_4.png"
                + " lock.png lock.png lock.png", grid(game));

        // a swipe that starts on an open level's case is that case's touch, so these swipe where it is locked
        game.swipe("left");
        // Page 6 is the last, so a left swipe keeps it; the right swipe then goes back to page 5,
        // which starts at 37.
        assertEquals(6, page(game));
        game.swipe("right");
        assertEquals(37, firstLevel(game));
        tapDot(game, 1);
        assertEquals(1, firstLevel(game));
        // From page 1, next shows levels 10 onward and prew returns to level 1.
        game.tap("next.png");
        assertEquals(10, firstLevel(game));
        game.tap("prew.png");
        assertEquals(1, firstLevel(game));
    }

    @Test
    public void preparingScreenCountsTheScriptsMonstersShowsTheGoalTutorialOnceAndPlays() {
        GameDriver game = GameDriver.startToMenu();
        for (int level = 1; level <= 10; level++) prefs.setIntByName("LEVEL_" + level, 60);
        prefs.setInt(PreferenceKey.LAST_LEVEL_ID, 10);
        game = restart(game);
        game.tap("play.png");
        // Levels 1 to 10 are scored, so level 11 is open and its preparing screen shows the
        // monster counts.
        game.tap("11");

        // level_11.json: orange 2, and one each of yellow, purple and an untyped (red) monster
        List<String> counts = contentNames(game);
        // The compared slice runs from just after the MONSTERS label up to the play button, in
        // drawing order.
        assertEquals(game.describe(), List.of("red_monster (2).png", "x 1", "yellow_monster (2).png", "x 1",
                "purple_monster (2).png", "x 1", "orange_monster (2).png", "x 2"),
                counts.subList(counts.indexOf("MONSTERS") + 1, counts.indexOf("play.png")));
        assertTrue(game.shows("11"));

        // The goal tutorial comes up after a delay; 1.5 s of frames must be enough for it to be on
        // top.
        game.wait(1.5f);
        assertTrue(game.describe(), game.top() instanceof TutorialScene);
        game.tap("cartoon_next.png");
        // Finishing the tutorial stores 1 in TUTORIAL_PREPARING_SCENE and leaves the preparing
        // screen on top.
        assertEquals(1, (int) prefs.getInt(PreferenceKey.TUTORIAL_PREPARING_SCENE));
        assertSame(game.describe(), game.screen(), game.top());

        // faq.png replays the tutorial on demand even though the flag is already set.
        game.tap("faq.png");
        assertTrue(game.top() instanceof TutorialScene);
        game.wait(0.5f);
        game.tap("cartoon_next.png");
        game.tap("close_2.png");
        assertSame(game.describe(), LevelGridScene.class, game.screen().getClass());

        // Opening level 11 again shows no tutorial after the same wait, since the flag is now
        // saved.
        game.tap("11");
        game.wait(1.5f);
        assertSame(game.describe(), game.screen(), game.top());
        game.tap("play.png");
        assertSame(game.describe(), GameScene.class, game.screen().getClass());
        // levelNumber confirms that the level played is the one that was opened.
        assertEquals(11, game.game().gameScene.levelNumber);
    }

    @Test
    public void avatarPanelChoosesOwnedSkinsAndRefusesLockedOnesFromGridPreparingScreenAndShop() throws Exception {
        GameDriver game = GameDriver.startToMenu();
        // The blue player skin and spell 3 are owned, and the preparing tutorial is marked as
        // seen.
        prefs.setInt(PreferenceKey.SKIN_BLUE_PLAYER, 1);
        prefs.setInt(PreferenceKey.SKIN_SPELL_3, 1);
        prefs.setInt(PreferenceKey.TUTORIAL_PREPARING_SCENE, 1);
        game.tap("play.png");

        game.tap("avatar.png");
        assertTrue(game.describe(), game.top() instanceof SkinSelectScreen);
        // A locked skin is drawn with the alpha of Colors.LOCKED, an owned one at full alpha.
        assertEquals(Colors.LOCKED.a, tint(game.find("green_player (1).png").actor).a, 0.001f);
        assertEquals(1f, tint(game.find("blue_player (1).png").actor).a, 0.001f);
        // Tapping the locked green skin must leave SKIN_RED_PLAYER selected; the owned blue skin
        // is then chosen.
        game.tap("green_player (1).png");
        assertEquals("SKIN_RED_PLAYER", prefs.getString(PreferenceKey.SKIN_PLAYER_SELECT));
        game.tap("blue_player (1).png");
        assertEquals("SKIN_BLUE_PLAYER", prefs.getString(PreferenceKey.SKIN_PLAYER_SELECT));
        game.tap("close_2.png");
        assertSame(game.describe(), game.screen(), game.top());

        // Tapping level 1 opens its preparing screen, whose avatar panel is checked next.
        game.tap("1");
        game.tap("avatar.png");
        game.tap("red_player (1).png");
        assertEquals("SKIN_RED_PLAYER", prefs.getString(PreferenceKey.SKIN_PLAYER_SELECT));
        game.tap("close_2.png");
        assertSame(PreparingScene.class, game.top().getClass());

        game.tap("shop.png");
        assertSame(game.describe(), SkinShopScreen.class, game.screen().getClass());
        game.tap("avatar.png");
        // After tapping flame_ring_4 the selection must read SKIN_SPELL_1; after the owned spell 3
        // it must read SKIN_SPELL_3.
        game.tap("flame_ring_4 (1).png");
        assertEquals("SKIN_SPELL_1", prefs.getString(PreferenceKey.SKIN_SPELL_SELECT));
        game.tap("flame_ring_3 (1).png");
        assertEquals("SKIN_SPELL_3", prefs.getString(PreferenceKey.SKIN_SPELL_SELECT));
    }

    @Test
    public void shopDialogsAnswerYesOrNoOrOkAndClose() {
        GameDriver game = GameDriver.startToMenu();
        game.tap("shop.png");

        game.tap("shop_no_ads.png");
        assertTrue(game.describe(), game.top() instanceof ConfirmDialog);
        game.tap("no.png");
        assertSame(game.describe(), game.screen(), game.top());
        // AD_ACTIVE stays 1 after no, so declining changes nothing.
        assertEquals(1, (int) prefs.getInt(PreferenceKey.AD_ACTIVE));

        // yes asks billing, which answers unpaid: the cancel message, answered by OK
        game.tap("shop_no_ads.png");
        game.tap("yes.png");
        game.wait(1f);
        assertTrue(game.describe(), game.top() instanceof OkDialog);
        assertTrue(game.shows("Purchase cancelled"));
        // The OK dialog is answered through an image named yes.png as well.
        game.tap("yes.png");
        assertSame(game.describe(), game.screen(), game.top());
        assertEquals(1, (int) prefs.getInt(PreferenceKey.AD_ACTIVE));

        // with no pacoins a skin is refused by a message; the energy pack asks with an icon
        game.tap("next.png");
        game.tap("blue_player (1).png");
        assertTrue(game.describe(), game.top() instanceof OkDialog);
        assertTrue(game.shows("Oops!"));
        game.tap("yes.png");
        assertSame(game.describe(), game.screen(), game.top());
        game.tap("energy.png");
        assertTrue(game.describe(), game.top() instanceof IconMessageDialog);
        assertTrue(game.shows(" x9"));
        game.tap("no.png");
        assertSame(game.describe(), game.screen(), game.top());
        // PACOIN stays 0, since the energy pack was declined and nothing was bought.
        assertEquals(0, (int) prefs.getInt(PreferenceKey.PACOIN));
    }

    @Test
    public void pauseAndResumeOnAMenuLeaveItAsItWas() throws Exception {
        GameDriver game = GameDriver.startToMenu();
        game.tap("play.png");
        game.tap("next.png");
        // before is taken after one next; after resume, one more next must reach page 3.
        String before = game.describe();

        game.pause();
        game.wait(1f);
        game.resume();
        assertEquals(before, game.describe());
        assertTrue(musicPlaying(game));
        game.tap("next.png");
        assertEquals(3, page(game));
    }

    private static GameDriver restart(GameDriver game) {
        // The running app is paused, stopped and destroyed before the new launch, which starts
        // from what the old one saved.
        game.controller.pause().stop().destroy();
        return GameDriver.startToMenu();
    }

    private static boolean musicPlaying(GameDriver game) throws Exception {
        // Reads SoundManager's private currentMusic by reflection; a null value there would make
        // isPlaying throw NullPointerException.
        Field current = SoundManager.class.getDeclaredField("currentMusic");
        current.setAccessible(true);
        return ((c.a.a.t.a_2) current.get(game.game().resources.getSoundManager())).isPlaying();
    }

    private static c.a.a.w.b_2 tint(c.a.a.b0.a.b_2 actor) throws Exception {
        // Reads the actor's private color field by reflection, so tests can compare its alpha.
        Field color = c.a.a.b0.a.b_2.class.getDeclaredField("color");
        color.setAccessible(true);
        return (c.a.a.w.b_2) color.get(actor);
    }

    /** The region or text names shown in the current screen's content group, in drawing order. */
    private static List<String> contentNames(GameDriver game) {
        List<String> names = new ArrayList<>();
        c.a.a.b0.a.e content = ((ActorScreen) game.screen()).contentGroup;
        for (GameDriver.Shown shown : game.shown()) {
            // Walks each shown actor's parent chain; the name is kept when the content group is
            // the actor itself or one of its ancestors.
            for (c.a.a.b0.a.b_2 a = shown.actor; a != null; a = a.getParent()) {
                if (a == content && shown.name != null) names.add(shown.name);
            }
        }
        return names;
    }

    /** The level cases of the grid: each open level's number and star image, or a lock. */
    private static String grid(GameDriver game) {
        StringBuilder out = new StringBuilder();
        for (String name : contentNames(game)) {
            // Keeps bare numbers, lock.png and star_N.png, joined by single spaces; for example,
            // the names 10, star_1.png and x 1 give "10 star_1.png".
            if (name.matches("\\d+|lock.png|star_\\d.png")) out.append(out.length() == 0 ? "" : " ").append(name);
        }
        return out.toString();
    }

    private static int firstLevel(GameDriver game) {
        // Throws NumberFormatException when the grid starts with a lock or is empty.
        return Integer.parseInt(grid(game).split(" ")[0]);
    }

    /** The page the dots mark as shown. */
    private static int page(GameDriver game) {
        List<GameDriver.Shown> dots = dots(game);
        // Returns the 1-based position of the active dot_a.png among all dots, or 0 when no dot is
        // active.
        for (int n = 0; n < dots.size(); n++) if ("dot_a.png".equals(dots.get(n).name)) return n + 1;
        return 0;
    }

    private static List<GameDriver.Shown> dots(GameDriver game) {
        List<GameDriver.Shown> dots = new ArrayList<>();
        for (GameDriver.Shown shown : game.shown()) {
            // Active and inactive dots are gathered in shown order, so a dot's position gives its
            // page.
            if ("dot_a.png".equals(shown.name) || "dot_d.png".equals(shown.name)) dots.add(shown);
        }
        return dots;
    }

    private static void tapDot(GameDriver game, int page) {
        // Taps the centre of the page-th dot; a page beyond the dot count throws
        // IndexOutOfBoundsException.
        GameDriver.Shown dot = dots(game).get(page - 1);
        game.tap((dot.left + dot.right) / 2, (dot.top + dot.bottom) / 2);
    }
}
