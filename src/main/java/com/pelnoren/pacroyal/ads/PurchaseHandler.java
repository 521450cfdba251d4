/*
 * Receives the callbacks of interface l and ties their results to the skin shop. Callbacks b, d
 * and e end the same way. Each shows game.skinShopScreen again, centred by MoveActions.centerOf on
 * its r0() value and given its own exitAction and returnScene. Each then turns off its waiting
 * indicator and shows an error, cancel or success message key. Only e changes stored data, through
 * the Preferences singleton. Callbacks a, c and f only pass an "IAP" tag and text to i.a.
 */
package com.pelnoren.pacroyal.ads;

import c.a.a.a0.l;
import c.a.a.a0.m;
import c.a.a.i;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.layout.MoveActions;
import com.pelnoren.pacroyal.layout.Preferences;

public class PurchaseHandler implements l {

    private final PacRoyalGame game;

    public PurchaseHandler(PacRoyalGame game) {
        this.game = game;
    }

    @Override
    public void a() {
        i.a.f("IAP", "Installed");
      }
    
      @Override
      public void b(Throwable error) {
          i.a.h("IAP", "Error on buying: " + error.getMessage());
          // The screen comes first, then the waiting flag, then the message. The same three steps
          // close d and e, each with its own message key.
          this.game.showScreen(this.game.skinShopScreen, null, MoveActions.centerOf(this.game.skinShopScreen.r0()), this.game.skinShopScreen.exitAction, this.game.skinShopScreen.returnScene);
          this.game.skinShopScreen.setWaitingVisible(false);
          this.game.skinShopScreen.showMessage("purchase_product_error");
      }
    
      @Override
      public void c(m[] transactions) {
          i.a.f("IAP", "Handle restore");
      }
    
      @Override
      public void d() { 
          i.a.f("IAP", "Purchase canceled !");
          this.game.showScreen(this.game.skinShopScreen, null, MoveActions.centerOf(this.game.skinShopScreen.r0()), this.game.skinShopScreen.exitAction, this.game.skinShopScreen.returnScene);
          this.game.skinShopScreen.setWaitingVisible(false);
          this.game.skinShopScreen.showMessage("purchase_product_cancel");
      }
    
      @Override
      public void e(m transaction) {
          i.a.f("IAP", "Purchase done: " + transaction.a());
          Preferences prefs;
          // The string from transaction.a() must match a case exactly. A string not listed skips
          // every case, so no preference changes, yet the success message still follows. A null
          // string throws NullPointerException here, as any Java switch on a String does.
          switch (transaction.a()) {
            case "pacoin.x.1000":
                prefs = Preferences.getInstance();
                prefs.increment(Preferences.PreferenceKey.PACOIN, 1000);
                break;
            case "pacoin.x.2500":
                prefs = Preferences.getInstance();
                prefs.increment(Preferences.PreferenceKey.PACOIN, 2500);
                break;
            case "pacoin.x.5000":
                prefs = Preferences.getInstance();
                prefs.increment(Preferences.PreferenceKey.PACOIN, 5000);
                break;
            case "remove.ad":
                Preferences.getInstance().setInt(Preferences.PreferenceKey.AD_ACTIVE, 0);
                break;
          }
         
          this.game.showScreen(this.game.skinShopScreen, null, MoveActions.centerOf(this.game.skinShopScreen.r0()), this.game.skinShopScreen.exitAction, this.game.skinShopScreen.returnScene);
          this.game.skinShopScreen.setWaitingVisible(false);
          this.game.skinShopScreen.showMessage("purchase_product_ok");
      }
    
      @Override
      public void f(Throwable error) {
          i.a.h("IAP", "Error when trying to install PurchaseManager" + error.getMessage());
      }
}
