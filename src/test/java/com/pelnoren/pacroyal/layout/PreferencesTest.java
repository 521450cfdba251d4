/*
 * Checks that starting the game a second time keeps saved progress (pacoins, the ad setting, last
 * level, level scores, tutorials, skin). Only AD_COUNT goes back to 0 and both new-life flags back
 * to 1. All reads go through the Preferences reference taken before the second start.
 */
package com.pelnoren.pacroyal.layout;

import static org.junit.Assert.assertEquals;

import com.pelnoren.pacroyal.layout.Preferences.PreferenceKey;
import com.pelnoren.pacroyal.screen.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    @Test
    public void aLaterStartKeepsProgressAndResetsOnlyTheAdCountAndTheContinues() {
        GameDriver.startToMenu();
        Preferences prefs = Preferences.getInstance();
        prefs.setInt(PreferenceKey.PACOIN, 50);
        prefs.setInt(PreferenceKey.AD_ACTIVE, 0);
        prefs.setInt(PreferenceKey.LAST_LEVEL_ID, 12);
        prefs.setIntByName("LEVEL_3", 40);
        prefs.setInt(PreferenceKey.TUTORIAL_GAME_INTRO, 1);
        prefs.setString(PreferenceKey.SKIN_PLAYER_SELECT, "SKIN_BLUE_PLAYER");
        // These three are set away from the values the second start writes, so the reset shows in
        // the asserts below.
        prefs.setInt(PreferenceKey.AD_COUNT, 3);
        prefs.setInt(PreferenceKey.NEW_LIFE_AVAILABLE, 0);
        prefs.setInt(PreferenceKey.NEW_LIFE_AD_AVAILABLE, 0);

        GameDriver.startToMenu();

        assertEquals(50, (int) prefs.getInt(PreferenceKey.PACOIN));
        assertEquals(0, (int) prefs.getInt(PreferenceKey.AD_ACTIVE));
        assertEquals(12, (int) prefs.getInt(PreferenceKey.LAST_LEVEL_ID));
        assertEquals(40, (int) prefs.getIntByName("LEVEL_3"));
        assertEquals(1, (int) prefs.getInt(PreferenceKey.TUTORIAL_GAME_INTRO));
        assertEquals("SKIN_BLUE_PLAYER", prefs.getString(PreferenceKey.SKIN_PLAYER_SELECT));
        assertEquals(0, (int) prefs.getInt(PreferenceKey.AD_COUNT));
        assertEquals(1, (int) prefs.getInt(PreferenceKey.NEW_LIFE_AVAILABLE));
        assertEquals(1, (int) prefs.getInt(PreferenceKey.NEW_LIFE_AD_AVAILABLE));
    }
}
