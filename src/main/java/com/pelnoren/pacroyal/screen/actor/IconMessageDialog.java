/*
 * Adds an icon and a text label beneath a confirm dialog's text. The icon is placed relative to
 * the label, so the label must be positioned first.
 */
package com.pelnoren.pacroyal.screen.actor;

import c.a.a.b0.a.k.h;
import com.badlogic.gdx.graphics.g2d.n;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.screen.StageScreen;

public class IconMessageDialog extends ConfirmDialog {
    public IconMessageDialog(PacRoyalGame game, StageScreen parent) {
        super(game, parent);
    }

    public void buildConfirmDialog(String textKey, String iconText, n iconTexture, ConfirmListener listener) {
        super.buildConfirm(textKey, listener);
        c.a.a.b0.a.b_2 icon = new c.a.a.b0.a.k.e(iconTexture);
        icon.g0(60, 60);
        fade.n0(icon);
        c.a.a.b0.a.b_2 textlabel = new h(iconText,
                new h.a_2(game.resources.getFont(GameAssets.FontKey.NORMAL_TEXT_48),
                        c.a.a.w.b_2.e));
        fade.n0(textlabel);
        // Shifts the label by half of icon.G() from center.a, at 50 below center. The icon
        // placement below reads the label's H(), I() and w() after this move.
        ActorAligner.centerActor(textlabel, center.a + icon.G() / 2, center.b - 50);
        // The icon's x is the label's H() minus icon.G(). Its y lines up the midpoints of the two
        // w() values.
        icon.c0(textlabel.H() - icon.G(), textlabel.I() + textlabel.w() / 2 - icon.w() / 2);
    }
}
