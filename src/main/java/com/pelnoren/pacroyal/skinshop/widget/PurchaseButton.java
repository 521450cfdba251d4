package com.pelnoren.pacroyal.skinshop.widget;

import c.a.a.b0.a.i;
import c.a.a.b0.a.k.h;
import c.a.a.w.b_2;

import com.badlogic.gdx.graphics.g2d.n;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.layout.Colors;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.loader.TextStore;
import com.pelnoren.pacroyal.screen.StageScreen;
import com.pelnoren.pacroyal.skinshop.widget.callback.PurchaseCallback;
import com.pelnoren.pacroyal.skinshop.widget.card.ImageCard;

/**
 * Purchase button widget.
 */
public class PurchaseButton extends ImageCard {

    /** Label indicating that the item is owned. */
    protected h ownedLabel;

    /**
     * Builds a new purchase button widget.
     * @param game  game instance to retrieve resources
     * @param stage stage reference
     * @param icon  preview image displayed on the button
     * @param key   item preference key
     * @param onReward action to perform after purchase
     * @param cost  item cost in pacoins
     */
    public PurchaseButton(final PacRoyalGame game, final StageScreen stage, final n icon, final Preferences
            .PreferenceKey key, final PurchaseCallback onReward, final int cost) {
        super(game, stage, icon,
                game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "coin.png"),
                "x" + cost, cost);

        background.g0(320, 430);

        label.q0().b = b_2.e;

        ownedLabel = new h(TextStore.getInstance().getText("possesses"),
                new h.a_2(game.resources.getFont(GameAssets.FontKey.NORMAL_TEXT_48),
                        b_2.s));
        ownedLabel.i0(i.disabled);

        // Only a stored value of exactly 1 counts as owned. Any other value leaves the item
        // buyable.
        if (Preferences.getInstance().getInt(key) == 1) {
            // remove information
            label.j0(false);
            image.j0(false);
            ownedLabel.j0(true);

            background.X(Colors.GREEN);

        } else {
            ownedLabel.j0(false);

            // Only unowned items get the purchase listener, so an owned item cannot be bought
            // again from this button.
            k(new ConfirmPurchaseClickListener(this, cost, stage, game, key, onReward));
        }

        // The owned label is added in both branches, with its visibility already set above.
        n0(ownedLabel);
    }

    @Override
    public void X(final b_2 color) {
        icon.X(color);
    }

    @Override
    public void c0(final float x, final float y) {
        super.c0(x, y);
        // The owned label sits 80 below the centre used by the parent layout.
        ActorAligner.centerActor(ownedLabel, x, y - 80);
    }
}
