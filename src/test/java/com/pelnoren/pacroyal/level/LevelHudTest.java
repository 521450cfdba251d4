/*
 * Robolectric tests that start level 1 through the Level helper and check the on-screen HUD: the
 * timer and kill-counter texts, the spell bar with its three reward icons, the direction-arrow
 * toggle and the pause dialog. The helpers only read state. part pulls private fields out of
 * widgets by reflection, hud filters the actors the GameDriver reports as shown, lit reads an
 * icon's colour, and directionArrowShown reads the player's registry entry. Each test drives the
 * game first and then compares what is shown against the static Level.progress() and Level.prefs()
 * values.
 */
package com.pelnoren.pacroyal.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.popup.PauseDialog;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.layout.Preferences.PreferenceKey;
import com.pelnoren.pacroyal.scene.LevelGridScene;
import com.pelnoren.pacroyal.screen.GameDriver;
import com.pelnoren.pacroyal.ui.hud.HighlightableImage;
import com.pelnoren.pacroyal.ui.hud.ProgressWidget;
import com.pelnoren.pacroyal.ui.widgets.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LevelHudTest {
    /** A private member of a HUD widget, which draws its parts itself. */
    private static Object part(Object widget, String name) throws Exception {
        // Walks from the runtime class up through each superclass, because getDeclaredField only
        // sees fields declared on that exact class and the field may sit in a parent widget.
        for (Class<?> c = widget.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                // The fields are private, so without this get would throw IllegalAccessException.
                field.setAccessible(true);
                return field.get(widget);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        // Reached only when no class in the chain declares the name, so a misspelt field fails the
        // test instead of returning null.
        throw new NoSuchFieldException(name);
    }

    private static <T> List<T> hud(GameDriver game, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Keeps the order in which game.shown() lists the actors, and isInstance also accepts
        // subclasses of the requested type.
        for (GameDriver.Shown s : game.shown()) if (type.isInstance(s.actor)) found.add(type.cast(s.actor));
        return found;
    }

    private static boolean lit(HighlightableImage icon) throws Exception {
        // An icon counts as lit only when the d field of its inner image's colour is exactly 1f;
        // any other value, even one close to 1, counts as unlit.
        return ((c.a.a.w.b_2) part(part(icon, "image"), "color")).d == 1f;
    }

    private static boolean directionArrowShown(Level level) {
        return level.player().getComponent(Registry.class).getEntries().get("DIRECTION_ARROW").getImage()
                .getComponent(LayeredBehavior.class).isEnabled();
    }

    @Test
    public void theHudShowsTheSpellBarWithItsRewardIconsTheTimerTheStarsWidgetAndTheKillCounter() throws Exception {
        Level level = Level.play(1).go();
        GameDriver game = level.game;
        // Remaining time in milliseconds, printed as minutes and seconds: for example 110000 ms
        // gives 110000 / 60000 = 1 and 110000 / 1000 % 60 = 50, so the text "01 : 50".
        long left = Level.progress().getTimeMillis();
        assertTrue(game.shows(String.format(Locale.ROOT, "%02d : %02d", left / 60000, left / 1000 % 60)));
        // The kill counter shows no kills yet out of the level's monster total.
        assertTrue(game.shows("0 / 1"));
        Object percent = part(hud(game, ProgressWidget.class).get(0), "percentLabel");
        // Locale.ROOT keeps the digits plain whatever the device locale is, and %03d pads the
        // value, so 7 percent reads "007 %".
        assertEquals(String.format(Locale.ROOT, "%03d %%", Level.progress().percent), ((c.a.a.b0.a.k.h) percent).getText());
        assertTrue(Level.progress().percent < 100);

        // one icon per reward along the bar, at 33, 66 and 99 %
        GameDriver.Shown bar = null;
        // If several progress bars were shown, the last one listed would be used.
        for (GameDriver.Shown s : game.shown()) if (s.actor instanceof ProgressBar) bar = s;
        List<HighlightableImage> icons = hud(game, HighlightableImage.class);
        assertEquals(3, icons.size());
        int n = 0;
        for (GameDriver.Shown s : game.shown()) {
            if (!(s.actor instanceof HighlightableImage)) continue;
            // The pre-increment puts the n-th icon at n × 33 % of the bar width; for a bar from
            // 100 to 400 that gives 199, 298 and 397, each within 2 px. This also requires shown()
            // to list the icons from left to right.
            assertEquals(bar.left + (bar.right - bar.left) * 0.33f * ++n, s.left, 2f);
        }
        ProgressBar spellBar = (ProgressBar) bar.actor;
        // The bar starts exactly empty, before any pickup.
        assertEquals(0f, spellBar.getProgress(), 0f);
        level.run("left");
        level.run("right");
        // The spell test measures 40 progress for the four cherries on the left, so running left
        // and then right eats all eight; the bar shows that as the fraction 0.8.
        assertEquals(0.8f, spellBar.getProgress(), 0.01f);
        // At 0.8 the rewards at 33 and 66 % are reached and the one at 99 % is not.
        assertTrue(lit(icons.get(0)) && lit(icons.get(1)) && !lit(icons.get(2)));
    }

    @Test
    public void theArrowToggleHidesTheDirectionArrowAndIsRemembered() {
        Level level = Level.play(1).go();
        level.game.swipe("left");
        // By default the arrow shows once the player moves.
        assertTrue(directionArrowShown(level));
        level.game.tap("visibility.png");
        // Tapping the toggle stores 0 under ARROW_VISIBILITY, and the icon switches to its hidden
        // image.
        assertEquals(0, (int) Level.prefs().getInt(PreferenceKey.ARROW_VISIBILITY));
        assertTrue(level.game.shows("invisible.png"));
        level.game.swipe("right");
        // Checked after a further swipe, so the hidden state must hold while the player moves.
        assertFalse(directionArrowShown(level));

        // the next level built keeps it
        level.game.tap("pause.png");
        level.game.tap("restart.png");
        // go() runs the rebuilt level; the hidden icon there can only come from the stored
        // preference.
        level.go();
        assertTrue(level.game.shows("invisible.png"));
        level.game.swipe("left");
        assertFalse(directionArrowShown(level));
        level.game.tap("invisible.png");
        assertEquals(1, (int) Level.prefs().getInt(PreferenceKey.ARROW_VISIBILITY));
        // The arrow is expected back within 0.1 s of turning the toggle on again.
        level.game.wait(0.1f);
        assertTrue(directionArrowShown(level));
    }

    @Test
    public void pauseFromTheHudOrTheActivityStopsTheLevelUntilPlayAndOffersRestartAndTheGrid() {
        Level level = Level.play(1).go();
        GameDriver game = level.game;
        game.tap("pause.png");
        assertTrue(game.top() instanceof PauseDialog);
        assertTrue(game.shows("Tip"));
        float at = Level.progress().elapsed;
        game.wait(1f);
        // With the dialog open the clock must not move at all, hence the zero tolerance.
        assertEquals(at, Level.progress().elapsed, 0f);
        game.tap("play.png");
        assertFalse(game.top() instanceof PauseDialog);
        assertTrue(Level.progress().elapsed > at);

        // the phone pauses the Activity: paused on coming back, until Play
        game.pause();
        // pause() and resume() stand for the Activity losing and regaining the foreground; coming
        // back must show the pause dialog.
        game.resume();
        assertTrue(game.top() instanceof PauseDialog);
        at = Level.progress().elapsed;
        game.wait(1f);
        assertEquals(at, Level.progress().elapsed, 0f);
        game.tap("play.png");
        assertTrue(Level.progress().elapsed > at);

        // restart builds the level again from its files
        GameWorld before = level.world();
        game.tap("pause.png");
        game.tap("restart.png");
        // Compares identity, so only a newly built world passes, not the same one reset.
        assertNotSame(before, level.world());
        assertFalse(game.top() instanceof PauseDialog);
        // A clock under one second shows that the restart reset the level instead of resuming it;
        // go() then starts it running.
        assertTrue(Level.progress().elapsed < 1000);
        level.go();
        assertTrue(Level.progress().elapsed > 0);

        game.tap("pause.png");
        game.tap("menu.png");
        game.wait(1f);
        // The describe() text is used as the failure message, so a wrong screen reports what was
        // shown.
        assertTrue(game.describe(), game.screen() instanceof LevelGridScene);
        assertTrue(game.shows("level_case.png"));
    }
}
