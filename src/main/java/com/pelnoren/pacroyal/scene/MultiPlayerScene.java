/*
 * Builds the multiplayer screen: a background, a wooden panel with a table and a header over it, a
 * close button, and texts loaded from TextStore under the key "multi_scene". Every piece is
 * centered on origin from MoveActions.centerOf. The header and close button are offset by half of
 * products read from the panel, so they follow the panel's values. Closing returns to the main
 * menu through game.d.
 */
package com.pelnoren.pacroyal.scene;

import c.a.a.b0.a.b_2;
import c.a.a.b0.a.f;
import c.a.a.b0.a.k.e;
import c.a.a.b0.a.l.c_2;
import c.a.a.b0.a.l.j;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.layout.MoveActions;
import com.pelnoren.pacroyal.loader.TextStore;

public class MultiPlayerScene extends ActorScreen {
    public MultiPlayerScene(PacRoyalGame game) {
        super(game);
    }

    @Override
    public void buildScene() {
        origin = MoveActions.centerOf(r0());
        contentGroup.j(MoveActions.createBounceAction(0));

        b_2 bg = new e(game.resources.getRegion(GameAssets.TextureGroup.GUI_1, "bg.png"));
        bg.e0(1.2f);
        ActorAligner.centerActor(bg, origin.a, origin.b);
        Z(bg);

        b_2 panel = new e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "panel_wood.png"));
        panel.g0(850f, 900f);
        ActorAligner.centerActor(panel, origin.a, origin.b);
        contentGroup.n0(panel);

        b_2 table = new e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "panel_table.png"));
        table.g0(750f, 750f);
        ActorAligner.centerActor(table, origin.a, origin.b);
        contentGroup.n0(table);

        b_2 header = new e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "panel_header_multi.png"));
        header.e0(1.3f);
        // The header's vertical offset is half of panel.w() times panel.D(), so it moves with any
        // change to the panel rather than sitting at a fixed number.
        ActorAligner.centerActor(header, origin.a, origin.b + panel.w() * panel.D() / 2);
        contentGroup.n0(header);

        b_2 closeButton = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "close_2.png")));
        closeButton.g0(100, 100);
        // Offsets are half of panel.G() times panel.C() across and half of panel.w() times
        // panel.D() up, pulled back by 50 and 20 so the button sits just inside that point.
        ActorAligner.centerActor(closeButton, origin.a + panel.G() * panel.C() / 2 - 50, origin.b + panel.w() * panel.D() / 2 - 20);
        closeButton.k(new c_2() {
            @Override
            public void l(f event, float x, float y) {
                game.d(game.mainMenuScene);
            }
        });
        contentGroup.n0(closeButton);

        // Texts are added last, placed relative to the same origin and put into contentGroup.
        TextStore.getInstance().addTextsToStage(game, contentGroup, origin, "multi_scene");
    }
}
