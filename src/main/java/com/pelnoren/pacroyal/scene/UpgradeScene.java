/*
 * Builds an upgrade screen whose panel, table, header, close button, three icons and text are all
 * centered relative to origin and added to contentGroup, while a background sits at the screen's
 * middle outside that group. On build, origin comes from MoveActions.offsetToEdge(LEFT) and
 * contentGroup receives a left slide action. The close button's listener gives contentGroup a
 * right slide combined with a Runnable that sets skinShopScreen's enter slide and offset from the
 * right and then passes that screen to game.d.
 */
package com.pelnoren.pacroyal.scene;

import c.a.a.b0.a.k.a_2;
import c.a.a.b0.a.b_2;
import c.a.a.b0.a.f;
import c.a.a.b0.a.k.e;
import c.a.a.b0.a.l.c_2;
import c.a.a.b0.a.l.j;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.asset.GameAssets.TextureGroup;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.layout.MoveActions;
import com.pelnoren.pacroyal.layout.MoveActions.Direction;
import com.pelnoren.pacroyal.loader.TextStore;

public class UpgradeScene extends ActorScreen {

    public UpgradeScene(PacRoyalGame game) {
        super(game);
    }

    /**
     * Centers a new icon, built from the region looked up by group and path and given g0(100,
     * 100), at pos, then adds it to contentGroup with the other panel pieces.
     */
    private void addPanelIcon(Vector2 pos, TextureGroup group, String path, GridPos cell) {
        b_2 icon = new e(game.resources.getRegion(group, path));
        icon.g0(100, 100);
        ActorAligner.centerActor(icon, pos.a, pos.b);
        contentGroup.n0(icon);
    }

    @Override
    public void buildScene() {
        // Every element except the background is positioned from origin, so they all share this
        // edge offset.
        origin = MoveActions.offsetToEdge(Direction.LEFT, r0());
        contentGroup.j(
                MoveActions.createSlideAction(Direction.LEFT, r0())
        );

        // Background is a bit bigger than our screen width
        b_2 bg = new e(game.resources.getRegion(TextureGroup.GUI_1, "bg.png"));
        bg.e0(1.2f);
        // Uses half of r0().i() and r0().h() rather than origin, and is added through Z instead of
        // contentGroup, so the slide actions handed to contentGroup are not given to it.
        ActorAligner.centerActor(bg, r0().i() / 2, r0().h() / 2);
        Z(bg);

        // Add the panel
        b_2 panel = new e(game.resources.getRegion(TextureGroup.GUI_2, "upgrade_level_panel.png"));
        panel.e0(0.65f);
        ActorAligner.centerActor(panel, origin.a, origin.b);
        contentGroup.n0(panel);

        // Add the upgrade table
        b_2 table = new e(game.resources.getRegion(TextureGroup.GUI_2, "upgrade_table.png"));
        table.e0(0.65f);
        ActorAligner.centerActor(table, origin.a, origin.b);
        contentGroup.n0(table);

        // Add the upgrade header icon
        b_2 header = new e(game.resources.getRegion(TextureGroup.GUI_2, "upgrade_header.png"));
        header.e0(0.70f);
        // Sits above origin.b by half of panel.w() times panel.D(), plus 20; for example 800 and
        // 0.65 give 260 + 20 = 280.
        ActorAligner.centerActor(header, origin.a, origin.b + (panel.w() *
                        panel.D() / 2) + 20
        );
        contentGroup.n0(header);

        // Add the close button
        b_2 close = new a_2(
                new j(game.resources.getRegion(TextureGroup.GUI_2, "close_2.png")));
        close.g0(100, 100);
        // Uses the same half-product idea with panel.G() and panel.C() for x, pulled in by 50 and
        // down by 20, so the button lands right of and above origin.
        ActorAligner.centerActor(close,
                origin.a + ((panel.G() * panel.C() / 2)) - 50,
                origin.b + (panel.w() * panel.D() / 2) - 20
        );
        close.k(new c_2() {
            @Override
            public void l(f event, float x, float y) {

                // Outro
                contentGroup.j(c.a.a.b0.a.j.a_2.m(
                        MoveActions.createSlideAction(Direction.RIGHT, r0()),
                        c.a.a.b0.a.j.a_2.k(new Runnable() {
                            @Override
                            public void run() {
                                // Place the previous screen at the right edge and slide it in
                                game.skinShopScreen.setEnterAction(
                                        MoveActions.createSlideAction(Direction.RIGHT, game.skinShopScreen.r0()),
                                        MoveActions.offsetToEdge(Direction.RIGHT, game.skinShopScreen.r0())
                                );

                                // Switch back to it
                                game.d(game.skinShopScreen);
                            }
                        })));
            }
        });
        contentGroup.n0(close);

        // Icons are spaced 240 apart vertically at +290, +50 and -190 from origin.b; the texts
        // start from the same +290 as the first icon.
        addPanelIcon(new Vector2(origin.a, origin.b + 290), TextureGroup.GUI_2, "heart.png", new GridPos(1, 2));
        addPanelIcon(new Vector2(origin.a, origin.b + 50), TextureGroup.GUI_2, "time.png", new GridPos(3, 4));
        addPanelIcon(new Vector2(origin.a, origin.b - 190), TextureGroup.GAME_1, "cherry.png", new GridPos(5, 6));

        // Add the text
        TextStore.getInstance().addTextsToStage(game, contentGroup, new Vector2(origin.a, origin.b + 290), "upgrade_scene");
    }

}
