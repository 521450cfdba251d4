/*
 * Thank-you overlay. enter() builds the pause overlay at alpha 0.6, then adds a panel, a next
 * button and the "thanks_scene" texts to the fade group. The next button starts with
 * X(c.a.a.w.b_2.B). After 0.5 seconds it gets a listener that hides this screen and shows the
 * parent through resumeParent.
 */
package com.pelnoren.pacroyal.screen;

import c.a.a.b0.a.l.j;
import com.badlogic.gdx.utils.Timer;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.loader.TextStore;
import com.pelnoren.pacroyal.geom.Vector2;

public class ThanksScreen extends PauseScreen {

    public ThanksScreen(PacRoyalGame game, StageScreen parent) {
        super(game, parent);
    }

    @Override
    public void enter() {

        // Must come first, because it creates fade and center, which the rest of this method uses.
        super.showPauseOverlay(0.6f);


        c.a.a.b0.a.b_2 panel = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "panel_cartoon.png"));

        panel.f0(0.8f, 0.55f);
        ActorAligner.centerActor(panel, center.a, center.b);
        fade.n0(panel);

        // Anchor for the thanks texts: the panel's horizontal center at panel.I() + w() * D().
        Vector2 origin = new Vector2(
                panel.H() + (panel.G() * panel.C()) / 2,
                panel.I() + panel.w() * panel.D()
        );

        final c.a.a.b0.a.k.a_2 nextButton = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_next.png")));

        nextButton.g0(150, 150);
        ActorAligner.centerActor(nextButton, panel.H() + (panel.G() * panel.C()) / 2, panel.I() + 120);
        nextButton.X(c.a.a.w.b_2.B);
        fade.n0(nextButton);

        // the button only becomes clickable after a short delay
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                nextButton.k(new c.a.a.b0.a.l.c_2() {
                    @Override
                    public void l(c.a.a.b0.a.f actor, float x, float y) {
                        // ThanksScreen.this is needed because this here refers to the anonymous
                        // listener.
                        ThanksScreen.this.resumeParent();
                    }
                });
                nextButton.X(c.a.a.w.b_2.e);
            }
        }, 0.5f);

        TextStore.getInstance().addTextsToStage(this.game, fade, origin, "thanks_scene");
    }
}
