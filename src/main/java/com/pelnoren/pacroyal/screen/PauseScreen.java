/*
 * Overlay screen. showPauseOverlay enters the screen, stops the level of a GameScene parent, and
 * adds a large tinted background plus the fade group that subclasses fill.
 */
package com.pelnoren.pacroyal.screen;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.layout.MoveActions;
import com.pelnoren.pacroyal.scene.GameScene;
import com.pelnoren.pacroyal.geom.Vector2;

public class PauseScreen extends StageScreen {

    protected Vector2 center;
    protected c.a.a.b0.a.e fade;

    public PauseScreen(PacRoyalGame game, StageScreen parent) {
        super(game, parent);
    }

    @Override
    public void open() {
        super.open();
        // fade is created only by showPauseOverlay, so that must run first; ThanksScreen calls it
        // from its enter(), which super.open() reaches.
        fade.m();
    }

    public void showPauseOverlay(float alpha) {
        super.enter();
        // Skipped when the parent is not a GameScene or has no level.
        if (parent instanceof GameScene && ((GameScene) parent).getLevel() != null) {
            ((GameScene) parent).getLevel().setStarted(false);
        }

        f0();

        fade = new c.a.a.b0.a.e();
        fade.j(MoveActions.createBounceAction(0f));

        center = MoveActions.centerOf(r0());
        c.a.a.b0.a.b_2 bg = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "bg_pause.png"));
        bg.g0(5000, 5000);
        ActorAligner.centerActor(bg, center.a, center.b);
        bg.W(1, 1, 1, alpha);
        Z(bg);
        Z(fade);
    }
}
