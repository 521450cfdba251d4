/*
 * Starts the game cold and checks that the loading scene gives way to the main menu within three
 * seconds of game time. By then the assets and texts must be loaded and the first-run preferences
 * written.
 */
package com.pelnoren.pacroyal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.scene.LoadingScene;
import com.pelnoren.pacroyal.scene.MainMenuScene;
import com.pelnoren.pacroyal.screen.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startLoadsEverythingWritesTheFirstRunDefaultsAndShowsTheMainMenu() {
        GameDriver game = GameDriver.start();
        // Straight after start, before any wait, the loading scene is up.
        assertTrue(game.screen() instanceof LoadingScene);
        assertTrue(game.shows("load.png"));

        game.wait(3f);

        assertTrue(game.describe(), game.screen() instanceof MainMenuScene);
        assertTrue(game.shows("play.png"));
        assertTrue(game.game().resources.getAssetManager().n0());
        assertTrue(com.pelnoren.pacroyal.loader.TextStore.getInstance().getText("no_ads") != null);
        Preferences prefs = Preferences.getInstance();
        // The first-run defaults have ads on and the red player both owned and selected.
        assertEquals(1, (int) prefs.getInt(Preferences.PreferenceKey.FIRST_LOADING_PROD));
        assertEquals(1, (int) prefs.getInt(Preferences.PreferenceKey.AD_ACTIVE));
        assertEquals("SKIN_RED_PLAYER", prefs.getString(Preferences.PreferenceKey.SKIN_PLAYER_SELECT));
        assertEquals(1, (int) prefs.getInt(Preferences.PreferenceKey.SKIN_RED_PLAYER));
    }
}
