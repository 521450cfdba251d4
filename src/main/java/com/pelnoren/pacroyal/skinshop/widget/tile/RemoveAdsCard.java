package com.pelnoren.pacroyal.skinshop.widget.tile;

import c.a.a.b0.a.f;
import c.a.a.b0.a.k.h;
import c.a.a.b0.a.l.c_2;
import c.a.a.i;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.Colors;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.loader.TextStore;
import com.pelnoren.pacroyal.screen.StageScreen;
import com.pelnoren.pacroyal.screen.actor.OkDialog;
import com.pelnoren.pacroyal.skinshop.widget.card.ButtonCard;

/**
 * Shop card for buying the ad removal
 */
public class RemoveAdsCard extends ButtonCard {

    /**
     * The button starts with the "error" text and shows a price only when the lookup succeeds.
     */
    public RemoveAdsCard(final PacRoyalGame game, final StageScreen screen) {
        super(game, screen, game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "shop_no_ads.png"),
                TextStore.getInstance().getText("no_ads"),
                TextStore.getInstance().getText("error"),
                0);

        // Adjust font size
        label.v0(new h.a_2(game.resources.getFont(GameAssets.FontKey.NORMAL_TEXT_36), c.a.a.w.b_2.y));
        // Change size to fit
        label.g0(label.c(), label.d());
        // The icon is drawn at 0.8 scale.
        icon.e0(0.8f);

        // A value of 1 means the product can still be bought. Any other value shows the owned
        // state.
        if (Preferences.getInstance().getInt(Preferences.PreferenceKey.AD_ACTIVE) == 1) {
            try {
                // getPrice throws IllegalArgumentException when no price is known. The purchase
                // listener is then never added.
                button.setText(game.getPrice("remove.ad"));
                k(new RemoveAdsListener(this, screen, game));
            } catch (IllegalArgumentException e) {
                // Product price unavailable
                i.a.h("IAP", e.getMessage());
                // Tint as unavailable
                background.X(Colors.GRAY);
                // The card and button both get GRAY, and clicks only open the notice dialog.
                button.X(Colors.GRAY);
                // Inform user about deactivation
                k(new c_2() {
                    @Override
                    public void l(f event, float x, float y) {
                        // Show that the product is unavailable
                        screen.getChild(OkDialog.class).buildDialog("purchase_product_null");
                    }
                });
            }
        } else {
            // Tint as already bought
            background.X(Colors.GRAY);
            // No listener is added in this branch, so the card does nothing on click.
            button.X(Colors.GRAY);

            button.setText(TextStore.getInstance().getText("possesses"));
        }
    }
}
