/*
 * Drives the whole game from the menu through GameDriver taps, swipes and waits, and checks the
 * shop's pages, prices, confirmations and coin counter, the paid-store results, how often the
 * interstitial shows, and which bought skins a level uses. Each test starts the game again and
 * seeds Preferences before tapping, because the screens read coins, ownership and tutorial flags
 * from there. The helpers below find page marks, dots, the coin label and the launcher's
 * interstitial by name or by reflection. nothingIsPaidAnyMore runs after every test so that no
 * paid mark carries into the next one.
 */
package com.pelnoren.pacroyal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnoren.pacroyal.b.h.entity.ActionBehavior;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.engine.EntityRegistry;
import com.pelnoren.pacroyal.engine.ecs.entity.pickup.DicePickup;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.layout.Preferences.PreferenceKey;
import com.pelnoren.pacroyal.scene.GameScene;
import com.pelnoren.pacroyal.scene.PreparingScene;
import com.pelnoren.pacroyal.scene.LevelGridScene;
import com.pelnoren.pacroyal.scene.MainMenuScene;
import com.pelnoren.pacroyal.scene.SkinShopScreen;
import com.pelnoren.pacroyal.reward.Reward;
import com.pelnoren.pacroyal.screen.GameDriver;
import com.pelnoren.pacroyal.spell.hit.HitSpellLarge;
import com.pelnoren.pacroyal.ui.widgets.CoinCounter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The shop, skins, purchases and ads, played through AndroidLauncher as a player does. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {
    /** A region each shop page alone shows, by page. */
    private static final String[] PAGE_MARK = {null, "shop_no_ads.png", "red_player (1).png", "flame_ring_1 (1).png",
            "hit1 (5).png", "feet.png"};

    /**
     * The tests write coins, owned skins and tutorial flags into this shared singleton before
     * opening the screens that read them.
     */
    private final Preferences prefs = Preferences.getInstance();

    /**
     * Runs after each test, so a SKU marked paid in one test is not credited in a later one;
     * coinPacksAndRemoveAds… relies on this when its first tap expects Purchase cancelled.
     */
    @After
    public void nothingIsPaidAnyMore() {
        c.a.a.a0.n.a.b_2.clearPaid();
    }

    @Test
    public void shopTurnsItsFivePagesShowsThePacoinsAndClosesToTheScreenThatOpenedIt() {
        GameDriver game = GameDriver.startToMenu();
        prefs.setInt(PreferenceKey.PACOIN, 1234);
        // Sets the same flag as skipTutorials, for the preparing scene this test reaches at the
        // end.
        prefs.setInt(PreferenceKey.TUTORIAL_PREPARING_SCENE, 1);
        game.tap("shop.png");
        assertPage(game, 1);
        // The counter shows the seeded amount as x 1234, with a space, unlike the x500 price
        // labels.
        assertEquals("x 1234", coins(game));

        game.tap("next.png");
        assertPage(game, 2);
        game.swipe("left");
        assertPage(game, 3);
        tapDot(game, 5);
        assertPage(game, 5);
        // There is no page after 5, so next does nothing here.
        game.tap("next.png");
        assertPage(game, 5);
        game.swipe("right");
        assertPage(game, 4);
        game.tap("prew.png");
        assertPage(game, 3);
        tapDot(game, 1);
        assertPage(game, 1);
        // Closing returns to whichever screen opened the shop; the three openings in this test
        // cover the main menu, the level grid and the preparing scene.
        game.tap("close_2.png");
        assertTrue(game.describe(), game.screen() instanceof MainMenuScene);

        game.tap("play.png");
        game.tap("shop.png");
        assertPage(game, 1);
        // A right swipe on page 1 has no earlier page, so it leaves the shop and returns to the
        // level grid that opened it.
        game.swipe("right");
        assertTrue(game.describe(), game.screen() instanceof LevelGridScene);

        game.tap("star_4.png");
        assertTrue(game.describe(), game.screen() instanceof PreparingScene);
        game.tap("shop.png");
        assertPage(game, 1);
        game.tap("close_2.png");
        assertTrue(game.describe(), game.screen() instanceof PreparingScene);
    }

    @Test
    public void aSkinIsBoughtWithPacoinsAfterTheConfirmationAndTooFewPacoinsAreRefused() {
        GameDriver game = GameDriver.startToMenu();
        prefs.setInt(PreferenceKey.PACOIN, 500);
        game.tap("shop.png");
        game.tap("next.png");
        game.tap("next.png");
        assertPage(game, 3);
        // One skin on this page is already owned before anything is bought.
        assertEquals(1, count(game, "Owned"));
        // x500 is the price label of flame_ring_2 and disappears once that skin is owned.
        assertTrue(game.shows("x500"));

        game.tap("flame_ring_2 (1).png");
        // The confirmation repeats the price with a leading space.
        assertTrue(game.describe(), game.shows("Purchase") && game.shows(" x500"));
        game.tap("yes.png");
        // 500 - 500 = 0 coins, and the skin's key goes to 1 to mark it owned.
        assertEquals(0, (int) prefs.getInt(PreferenceKey.PACOIN));
        assertEquals(1, (int) prefs.getInt(PreferenceKey.SKIN_SPELL_2));
        assertEquals("x 0", coins(game));
        assertEquals(game.describe(), 2, count(game, "Owned"));
        assertFalse(game.shows("x500"));
        // Tapping a skin that is already owned opens no purchase dialog.
        game.tap("flame_ring_2 (1).png");
        assertFalse(game.shows("Purchase"));

        game.tap("flame_ring_3 (1).png");
        // With 0 coins, the dearer ring gets the Oops! notice instead of a confirmation, and its
        // yes only closes the notice.
        assertTrue(game.describe(), game.shows("Oops!"));
        game.tap("yes.png");
        assertFalse(game.shows("Oops!"));
        assertEquals(0, (int) prefs.getInt(PreferenceKey.PACOIN));
        assertEquals(0, (int) prefs.getInt(PreferenceKey.SKIN_SPELL_3));
    }

    @Test
    public void theEnergyPackAddsItsPacoinsAfterTheConfirmationAndTheRewardedAd() {
        GameDriver game = GameDriver.startToMenu();
        prefs.setInt(PreferenceKey.PACOIN, 5);
        game.tap("shop.png");
        game.tap("next.png");
        // x9 is the reward of the energy pack on page 2.
        assertTrue(game.describe(), game.shows("x9"));

        game.tap("energy.png");
        assertTrue(game.describe(), game.shows("Free Pacoins") && game.shows(" x9"));
        // Declining leaves the 5 coins as they were.
        game.tap("no.png");
        assertEquals(5, (int) prefs.getInt(PreferenceKey.PACOIN));

        game.tap("energy.png");
        // Accepting credits the pack after the rewarded ad: 5 + 9 = 14. The shop stays on page 2
        // and the counter shows the new amount.
        game.tap("yes.png");
        assertEquals(14, (int) prefs.getInt(PreferenceKey.PACOIN));
        assertPage(game, 2);
        assertEquals("x 14", coins(game));
    }

    @Test
    public void coinPacksAndRemoveAdsAreCreditedOnlyWhenTheStoreSaysPaid() {
        GameDriver game = GameDriver.startToMenu();
        game.tap("shop.png");
        // Nothing is marked paid yet, so the pack ends in Purchase cancelled, with waiting.png not
        // left on screen and no coins added.
        game.tap("coin_little_pack.png");
        assertTrue(game.describe(), game.shows("Purchase cancelled") && !game.shows("waiting.png"));
        game.tap("yes.png");
        assertEquals(0, (int) prefs.getInt(PreferenceKey.PACOIN));

        String[] packs = {"coin_little_pack.png", "coin_medium_pack.png", "coin_big_pack.png"};
        int[] coins = {1000, 2500, 5000};
        int total = 0;
        for (int n = 0; n < packs.length; n++) {
            // Each pack's SKU is pacoin.x. followed by its amount. Once marked paid, the pack
            // shows Thank you! and credits that amount, so the totals run 1000, 3500, 8500.
            c.a.a.a0.n.a.b_2.markPaid("pacoin.x." + coins[n]);
            game.tap(packs[n]);
            assertTrue(game.describe(), game.shows("Thank you!"));
            game.tap("yes.png");
            total += coins[n];
            assertEquals(total, (int) prefs.getInt(PreferenceKey.PACOIN));
        }
        assertEquals("x " + total, coins(game));

        c.a.a.a0.n.a.b_2.markPaid("remove.ad");
        game.tap("shop_no_ads.png");
        // AD_ACTIVE is still 1 while the confirmation is up; it drops to 0 only after yes and the
        // store's answer.
        assertEquals(1, (int) prefs.getInt(PreferenceKey.AD_ACTIVE));
        game.tap("yes.png");
        assertTrue(game.describe(), game.shows("Thank you!"));
        assertEquals(0, (int) prefs.getInt(PreferenceKey.AD_ACTIVE));
        game.tap("yes.png");
        assertTrue(game.describe(), game.shows("Owned"));
        // Once the no-ads item is owned, tapping it opens no dialog with a yes button.
        game.tap("shop_no_ads.png");
        assertFalse(game.describe(), game.shows("yes.png"));

        // This SKU was never marked paid and goes straight to purchaseProduct. It shows Purchase
        // failed after half a second and leaves the 8500 total unchanged.
        game.game().purchaseProduct("pacoin.x.9999");
        game.wait(0.5f);
        assertTrue(game.describe(), game.shows("Purchase failed"));
        assertEquals(total, (int) prefs.getInt(PreferenceKey.PACOIN));
    }

    @Test
    public void withAdsOnEverySecondPlayShowsTheInterstitialFirstAndTheLevelStillStarts() throws Exception {
        GameDriver game = GameDriver.startToMenu();
        skipTutorials();
        game.tap("play.png");
        // Read at the level grid before play 1, so the first comparison has something to compare
        // against.
        Object ad = interstitial(game);
        for (int play = 1; play <= 6; play++) {
            if (play == 5) prefs.setInt(PreferenceKey.AD_ACTIVE, 0);
            // play 2 finds none, as after a failed load, and another is loaded
            if (play == 2) interstitialAd().set(game.activity, ad = null);
            playLevelOne(game);
            assertTrue(game.describe(), game.screen() instanceof GameScene);
            assertEquals("play " + play, play == 2 || play == 4, ad != interstitial(game));
            ad = interstitial(game);
            // ad is read before pause and resume, so a swap they caused would show up as a change
            // in the next play's check.
            game.pause();
            game.resume();
            game.tap("menu.png");
        }
        // After the six plays the ad counter is back to 0.
        assertEquals(0, (int) prefs.getInt(PreferenceKey.AD_COUNT));
    }

    @Test
    public void theChosenPlayerSpellHitAndTrailSkinsAreTheOnesALevelUses() {
        GameDriver game = GameDriver.startToMenu();
        skipTutorials();
        // Setting each key to 1 owns the skin without buying it.
        for (PreferenceKey bought : new PreferenceKey[]{PreferenceKey.SKIN_PURPLE_PLAYER, PreferenceKey.SKIN_SPELL_4,
                PreferenceKey.SKIN_HIT_4, PreferenceKey.SKIN_SHIFTING_4}) prefs.setInt(bought, 1);
        game.tap("play.png");
        // star_4.png picks level 1, and avatar.png opens the skin picker from the preparing scene.
        game.tap("star_4.png");
        game.tap("avatar.png");
        // Green was never bought, so tapping it last leaves purple chosen.
        for (String skin : new String[]{"purple_player (1).png", "flame_ring_4 (1).png", "hit4 (4).png", "dice (2).png",
                "green_player (1).png"}) {
            game.tap(skin);
        }
        game.tap("close_2.png");
        game.tap("play.png");

        // The registry is read after Play, so it holds the entities built with the chosen skins.
        EntityRegistry level = ((GameScene) game.screen()).getLevel().getEntityManager();
        Entity player = level.findByTag("PLAYER").get(0);
        // The player's frame name is the chosen region's name without .png.
        assertEquals("purple_player (1)", frame(player));
        List<String> spells = new ArrayList<>();
        for (Reward spell : player.getComponent(ActionBehavior.class).spells.getRewards()) spells.add(spell.getName());
        // The chosen spell skin gives three rewards, frames (1) to (3) of flame_ring_4.
        assertEquals(Arrays.asList("flame_ring_4 (1)", "flame_ring_4 (2)", "flame_ring_4 (3)"), spells);

        Entity trail = null;
        // Swipes in each direction in turn until a move leaves a pickup behind; with the trail
        // skin, that pickup is a DicePickup whose frame starts with dice (.
        for (String way : new String[]{"left", "up", "right", "down"}) {
            game.swipe(way);
            if ((trail = first(level, "Pickup")) != null) break;
        }
        assertTrue(frame(trail), trail instanceof DicePickup && frame(trail).startsWith("dice ("));

        // Standing still, the player is caught in the end, and its hit spell shows.
        Entity hit = null;
        // Waits at most 480 × 0.25 = 120 seconds of game time, stopping as soon as any HitSpell
        // entity exists.
        for (int wait = 0; wait < 480 && hit == null; wait++) {
            game.wait(0.25f);
            hit = first(level, "HitSpell");
        }
        assertTrue(frame(hit), hit instanceof HitSpellLarge && frame(hit).startsWith("hit4 ("));
    }

    /**
     * Returns null for a null entity, so an assert can use the result as its message even when
     * nothing was found.
     */
    private static String frame(Entity entity) {
        return entity == null ? null : entity.getComponent(LayeredBehavior.class).source.getName();
    }

    /** The first entity of the level whose class name has this in it. */
    private static Entity first(EntityRegistry level, String kind) {
        // Matching part of the simple class name lets Pickup find DicePickup and HitSpell find
        // either size; the first match in getEntities order wins.
        for (Entity e : level.getEntities()) if (e.getClass().getSimpleName().contains(kind)) return e;
        return null;
    }

    /**
     * Marks the three tutorials as done, so the scenes these tests pass through skip them.
     */
    private void skipTutorials() {
        prefs.setInt(PreferenceKey.TUTORIAL_PREPARING_SCENE, 1);
        prefs.setInt(PreferenceKey.TUTORIAL_GAME_INTRO, 1);
        prefs.setInt(PreferenceKey.TUTORIAL_GAME_NEW_SPELL, 1);
    }

    /** From the level grid: picks level 1 and taps Play. */
    private static void playLevelOne(GameDriver game) {
        game.tap("star_4.png");
        game.tap("play.png");
        // Waits half a second before the caller checks for GameScene.
        game.wait(0.5f);
    }

    /** The interstitial AndroidLauncher holds: a shown one is dropped and another loaded in its place. */
    private static Object interstitial(GameDriver game) {
        // Turns a reflection failure into an AssertionError, so callers need no throws clause.
        try {
            return interstitialAd().get(game.activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens AndroidLauncher's private interstitialAd field; game.activity must be that launcher
     * for get and set to work.
     */
    private static Field interstitialAd() throws NoSuchFieldException {
        Field ad = AndroidLauncher.class.getDeclaredField("interstitialAd");
        ad.setAccessible(true);
        return ad;
    }

    private static int count(GameDriver game, String name) {
        int n = 0;
        // Compares the whole name, so it counts Owned labels and not names that only contain the
        // word.
        for (GameDriver.Shown s : game.shown()) if (name.equals(s.name)) n++;
        return n;
    }

    private static void assertPage(GameDriver game, int page) {
        assertTrue(game.describe(), game.screen() instanceof SkinShopScreen);
        for (int p = 1; p < PAGE_MARK.length; p++) {
            // Each page's mark must show on that page and on no other page; index 0 is null, so
            // the loop starts at page 1.
            assertEquals("page " + page + "\n" + game.describe(), p == page, game.shows(PAGE_MARK[p]));
        }
    }

    /** Taps the n-th page dot from the left. */
    private static void tapDot(GameDriver game, int n) {
        // Collects the active and inactive dot images alike, so n counts every dot whichever page
        // is current.
        List<GameDriver.Shown> dots = new ArrayList<>();
        for (GameDriver.Shown s : game.shown()) {
            if ("dot_a.png".equals(s.name) || "dot_d.png".equals(s.name)) dots.add(s);
        }
        // Sorting by left edge makes n count from the left, whatever order shown() lists the dots
        // in.
        dots.sort((a, b) -> Float.compare(a.left, b.left));
        GameDriver.Shown dot = dots.get(n - 1);
        // Taps the centre of the dot; an n outside 1 to the number of dots throws from get.
        game.tap((dot.left + dot.right) / 2, (dot.top + dot.bottom) / 2);
    }

    /** What the coin counter shows (it draws its label itself, so describe() does not list it). */
    private static String coins(GameDriver game) {
        try {
            Field label = CoinCounter.class.getDeclaredField("label");
            label.setAccessible(true);
            for (GameDriver.Shown s : game.shown()) {
                // Reads the label of the first CoinCounter on screen; the method returns null
                // below when there is none.
                if (s.actor instanceof CoinCounter) return ((c.a.a.b0.a.k.h) label.get(s.actor)).getText().toString();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return null;
    }
}
