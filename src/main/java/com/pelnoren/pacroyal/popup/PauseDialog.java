/*
 * Builds the pause popup anew each time it is entered. It halts the running level, then adds a
 * backdrop, wood and table panels, a header, play, restart and menu buttons, and a random tip.
 * Each button calls resumeParent before acting. Play then starts the level again, restart goes
 * through the game scene, and menu moves to the level grid.
 */
package com.pelnoren.pacroyal.popup;

import c.a.a.b0.a.f;
import c.a.a.b0.a.l.j;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.geom.Pair;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.layout.MoveActions;
import com.pelnoren.pacroyal.loader.TextStore;
import com.pelnoren.pacroyal.scene.GameScene;
import com.pelnoren.pacroyal.screen.StageScreen;

import java.util.Random;

public class PauseDialog extends StageScreen {


    private final GameScene gameScreen;

    public PauseDialog(PacRoyalGame game, GameScene gameScreen) {
        super(game, gameScreen);
        this.gameScreen = gameScreen;
    }

    @Override
    public void enter() {
        super.enter();
        // Requires a loaded level, since getLevel() is used here without a null check.
        gameScreen.getLevel().setStarted(false);
        f0();
        // Computed on every enter, so each opening lays out from the current center.
        Pair<Float, Float> center = MoveActions.centerOf(r0());
        GameAssets.TextureGroup tg = GameAssets.TextureGroup.GUI_2;

        c.a.a.b0.a.b_2 bg = new c.a.a.b0.a.k.e(game.resources.getRegion(tg, "bg_pause.png"));
        bg.g0(5000, 5000);
        bg.c0(center.a - bg.G() / 2, center.b - bg.w() / 2);
        bg.W(1, 1, 1, 0.7f);
        Z(bg);

        c.a.a.b0.a.b_2 wood = new c.a.a.b0.a.k.e(game.resources.getRegion(tg, "panel_wood.png"));
        wood.g0(700, 800);
        ActorAligner.centerActor(wood, center.a, center.b);

        c.a.a.b0.a.b_2 table = new c.a.a.b0.a.k.e(game.resources.getRegion(tg, "panel_table.png"));
        table.g0(600, 500);
        ActorAligner.centerActor(table, center.a, center.b + 100);

        // The header is placed using the wood panel's values, which is why wood is set up first.
        c.a.a.b0.a.b_2 header = new c.a.a.b0.a.k.e(game.resources.getRegion(tg, "panel_header_pause.png"));
        header.e0(1.3f);
        ActorAligner.centerActor(header,
                center.a, center.b + wood.w() * wood.D() / 2);

        // Play sits at the center. Restart and menu sit 220 to its left and right, and all three
        // are 250 below center.
        c.a.a.b0.a.b_2 play = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(tg, "play.png")));
        play.g0(200, 200);
        ActorAligner.centerActor(play, center.a, center.b - 250);
        play.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(f event, float x, float y) {
                resumeParent();
                gameScreen.startLevel();
            }
        });

        c.a.a.b0.a.b_2 restart = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(tg, "restart.png")));
        restart.g0(150, 150);
        ActorAligner.centerActor(restart, center.a - 220, center.b - 250);
        restart.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(f event, float x, float y) {
                resumeParent();
                gameScreen.n();
            }
        });

        c.a.a.b0.a.b_2 menu = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(tg, "menu.png")));
        menu.g0(150, 150);
        ActorAligner.centerActor(menu, center.a + 220, center.b - 250);
        menu.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(f event, float x, float y) {
                // Menu resumes the parent, then moves to the level grid with the same bounce
                // action the lose dialog uses.
                resumeParent();
                game.showScreen(game.levelGridScene,
                        MoveActions.createBounceAction(0),
                        MoveActions.centerOf(game.levelGridScene.r0()),
                        null, null);
            }
        });

        Z(wood);
        Z(table);
        Z(header);

        Z(play);
        Z(restart);
        Z(menu);

        // Random tip shown just above the table panel
        c.a.a.b0.a.e group = new c.a.a.b0.a.e();
        Z(group);
        // nextInt(3) + 1 yields 1 to 3, so the key is pause_tips_1, _2 or _3; for example, a draw
        // of 0 gives pause_tips_1. The anchor comes from the table's values, raised by 50.
        TextStore.getInstance().addTextsToStage(game, group,
                new Vector2(table.H() + table.G() * table.C() / 2, table.I() + table.w() * table.D() / 2 + 50),
                "pause_tips_" + (new Random().nextInt(3) + 1));
    }

}
