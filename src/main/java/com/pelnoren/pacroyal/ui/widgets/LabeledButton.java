/*
 * A yellow button image with an icon and a caption placed on it, all positioned from one centre
 * point. Colour, size and scale calls go to chosen children rather than to the group as a whole.
 */
package com.pelnoren.pacroyal.ui.widgets;

import c.a.a.b0.a.e;
import c.a.a.b0.a.i;
import c.a.a.b0.a.k.h;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.layout.Colors;

public class LabeledButton extends e {

    private final h caption;
    private final c.a.a.b0.a.k.e buttonBackground, icon;

    public LabeledButton(PacRoyalGame game, String iconKey, String captionText) {
        super();
        this.buttonBackground = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "yellow_btn.png"));
        this.icon = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, iconKey));
        caption = new h(captionText, new h.a_2(game.resources.getFont(GameAssets.FontKey.LUCKIEST_GUY_72), Colors.DARK_GRAY));

        n0(buttonBackground);
        n0(icon);
        n0(caption);
        // g0 is overridden to forward to buttonBackground, so this sizes the background from its
        // own C()*G() and D()*w() values.
        g0(buttonBackground.C() * buttonBackground.G(), buttonBackground.D() * buttonBackground.w());
        i0(i.enabled);
    }

    public void setIconScale(float scale) {
        icon.e0(scale);
    }

    @Override
    public void X(c.a.a.w.b_2 color) {
        buttonBackground.X(color);
    }

    @Override
    public void c0(float x, float y) {
        ActorAligner.centerActor(buttonBackground, x, y);
        // The icon centre moves left by half its C()*G(), and the caption centre moves right by
        // half its G(), so the two sit side by side around x.
        ActorAligner.centerActor(icon, x - icon.C() * icon.G() / 2f, y);
        ActorAligner.centerActor(caption, x + caption.G() / 2, y);
    }

    @Override
    public void e0(float scale) {
        // The caption is left out, so scaling changes only the background and the icon.
        buttonBackground.e0(scale);
        icon.e0(scale);
    }

    @Override
    public void g0(float width, float height) {
        buttonBackground.g0(width, height);
    }

}
