/*
 * Builds a PurchaseHandler on the running game and calls it directly, then checks what the screens
 * show and that no coins or no-ads ownership are credited.
 */
package com.pelnoren.pacroyal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.layout.Preferences.PreferenceKey;
import com.pelnoren.pacroyal.scene.SkinShopScreen;
import com.pelnoren.pacroyal.screen.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchaseHandlerTest {
    @Test
    public void aBillingErrorShowsTheErrorAndAnUnknownSkuCreditsNothing() {
        GameDriver game = GameDriver.startToMenu();
        PurchaseHandler handler = new PurchaseHandler(game.game());
        // After b is handed an exception, the test expects the shop screen with Purchase failed
        // within a second.
        handler.b(new IllegalStateException("no network"));
        game.wait(1f);
        assertTrue(game.describe(), game.screen() instanceof SkinShopScreen);
        assertTrue(game.describe(), game.shows("Purchase failed"));

        game.tap("yes.png");
        // A SKU that matches no pack still gets Thank you!, but coins stay 0 and AD_ACTIVE keeps
        // its first-run 1.
        handler.e(new c.a.a.a0.m("pacoin.x.999"));
        game.wait(1f);
        assertTrue(game.describe(), game.shows("Thank you!"));
        assertEquals(0, (int) Preferences.getInstance().getInt(PreferenceKey.PACOIN));
        assertEquals(1, (int) Preferences.getInstance().getInt(PreferenceKey.AD_ACTIVE));
    }
}
