/*
 * Starts the game under Robolectric locale qualifiers to check which text file loading picks: a
 * French device reads the French text for "no_ads", while a German one keeps the English text.
 */
package com.pelnoren.pacroyal.scene;

import static org.junit.Assert.assertEquals;

import com.pelnoren.pacroyal.loader.TextStore;
import com.pelnoren.pacroyal.screen.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class LoadingSceneTest {
    @Test
    @Config(qualifiers = "fr")
    public void aFrenchDeviceReadsTheFrenchTexts() {
        GameDriver.startToMenu();
        assertEquals("Sans pub", TextStore.getInstance().getText("no_ads"));
    }

    @Test
    @Config(qualifiers = "de")
    public void anotherLanguageKeepsTheEnglishTexts() {
        GameDriver.startToMenu();
        assertEquals("No ads", TextStore.getInstance().getText("no_ads"));
    }
}
