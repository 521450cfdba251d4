/*
 * Base for the menu buttons: the constructor loads the named region of the GUI_2 texture group
 * into an image, sizes it 150 by 150, passes it to n0 and keeps the game. The overrides of X, c0,
 * g0 and k all forward to that image, so color, position, size and listeners set on a button land
 * on the image rather than on the button itself.
 */
package com.pelnoren.pacroyal.menu.button;

import c.a.a.b0.a.i;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;

public abstract class MenuButton extends c.a.a.b0.a.e {

    protected final c.a.a.b0.a.k.e image;
    protected PacRoyalGame game;

    public MenuButton(PacRoyalGame game, String imageName) {
        image = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, imageName));
        image.g0(150, 150);
        n0(this.image);
        this.game = game;
    }

    /**
     * Both the color and the i value come from the same flag, so passing false sets color B
     * together with i.disabled, and passing true sets color e together with i.enabled.
     */
    public void setEnabled(boolean enabled) {
        X(enabled ? c.a.a.w.b_2.e : c.a.a.w.b_2.B);
        i0(enabled ? i.enabled : i.disabled);
    }

    @Override
    public void X(c.a.a.w.b_2 color) {
        image.X(color);
    }

    /**
     * The given point is passed to ActorAligner.centerActor together with the image, instead of
     * being stored on the button.
     */
    @Override
    public void c0(float x, float y) {
        ActorAligner.centerActor(image, x, y);
    }

    @Override
    public void g0(float width, float height) {
        image.g0(width, height);
    }

    @Override
    public boolean k(c.a.a.b0.a.d listener) {
        return image.k(listener);
    }
}
