/*
 * A tappable icon that flips whether the current level shows its arrows, and keeps the choice in
 * the ARROW_VISIBILITY preference. The constructor reads the stored value, pushes it to the
 * scene's level and picks the matching image. Each tap inverts the flag, stores it as 1 or 0,
 * swaps the image and pushes the flag again.
 */
package com.pelnoren.pacroyal.ui.widgets;

import c.a.a.b0.a.e;
import c.a.a.b0.a.i;
import c.a.a.b0.a.l.c_2;
import c.a.a.b0.a.l.j;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.scene.GameScene;

public class ArrowVisibilityToggle extends e {

    private final c.a.a.b0.a.k.e icon;
    private boolean arrowsVisible;

    public ArrowVisibilityToggle(PacRoyalGame game, GameScene scene) {
        // Only a stored 1 counts as visible; any other value starts hidden.
        this.arrowsVisible = Preferences.getInstance().getInt(Preferences.PreferenceKey.ARROW_VISIBILITY) == 1;
        // The level may be null, so the flag is pushed only when a level exists; the same guard
        // runs after each tap.
        if (scene.getLevel() != null) scene.getLevel().setArrowsVisible(arrowsVisible);
        icon = new c.a.a.b0.a.k.e(new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, arrowsVisible ? "visibility.png" : "invisible.png")));
        icon.i0(i.enabled);
        n0(icon);
        // g0 is overridden below to forward to icon, so this call makes the icon 100 by 100. It
        // must stay after icon is assigned.
        g0(100, 100);

        icon.k(new c_2() {
            @Override
            public void l(c.a.a.b0.a.f event, float x, float y) {
                arrowsVisible = !arrowsVisible;
                if (arrowsVisible) {
                    Preferences.getInstance().setInt(Preferences.PreferenceKey.ARROW_VISIBILITY, 1);
                    icon.p0(new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "visibility.png")));
                } else {
                    Preferences.getInstance().setInt(Preferences.PreferenceKey.ARROW_VISIBILITY, 0);
                    icon.p0(new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "invisible.png")));
                }
                if (scene.getLevel() != null) scene.getLevel().setArrowsVisible(arrowsVisible);
            }
        });
    }

    @Override
    public void c0(float x, float y) {
        ActorAligner.centerActor(icon, x, y);
    }

    @Override
    public void g0(float width, float height) {
        icon.g0(width, height);
    }

}
