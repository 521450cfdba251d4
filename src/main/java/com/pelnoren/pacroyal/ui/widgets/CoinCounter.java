/*
 * Draws a coin image with an "x N" label to its right, where N is the PACOIN preference, read once
 * when the widget is built.
 */
package com.pelnoren.pacroyal.ui.widgets;

import c.a.a.b0.a.b_2;
import c.a.a.b0.a.k.h;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.layout.Colors;
import com.pelnoren.pacroyal.layout.Preferences;

public class CoinCounter extends b_2 {

    private final h label;
    private final c.a.a.b0.a.k.e coinIcon;

    public CoinCounter(PacRoyalGame game) {
        this.label = new h("x " + Preferences.getInstance().getInt(Preferences.PreferenceKey.PACOIN),
                new h.a_2(game.resources.getFont(GameAssets.FontKey.LUCKIEST_GUY_72), Colors.DARK_GRAY));
        this.coinIcon = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "coin.png"));
        this.coinIcon.g0(120, 120);
    }

    @Override
    public void X(c.a.a.w.b_2 color) {
        label.q0().b = color;
    }

    @Override
    public void c0(float x, float y) {
        ActorAligner.centerActor(coinIcon, x, y);
        // The label starts 140 right of the icon's H(), and its y is the icon's I() plus half of
        // w()*D() minus half the label's w(). With I() 500, w()*D() 120 and label w() 60, y is 500
        // + 60 - 30 = 530.
        label.c0(coinIcon.H() + 140, coinIcon.I() + (coinIcon.w() * coinIcon.D()) / 2f - label.w() / 2f);
    }

    @Override
    public void q(a_2 batch, float parentAlpha) {
        // The icon is drawn first, then the label, so the label goes over the icon.
        coinIcon.q(batch, parentAlpha);
        label.q(batch, parentAlpha);
    }

}
