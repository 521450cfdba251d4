/*
 * A panel dialog with one button that reuses the yes image. The button is centered 150 below
 * center, and its only action is resumeParent.
 */
package com.pelnoren.pacroyal.screen.actor;

import c.a.a.b0.a.f;
import c.a.a.b0.a.l.j;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.screen.StageScreen;

public class OkDialog extends AbstractPanelDialog {

    public OkDialog(PacRoyalGame game, StageScreen parent) {
        super(game, parent);
    }

    /**
     * Overriding buildDialog means any call to it on an OkDialog also adds the button, after the
     * base panel and texts.
     */
    @Override
    public void buildDialog(String textKey) {
        super.buildDialog(textKey);
        c.a.a.b0.a.b_2 okActor = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "yes.png")));
        okActor.g0(150, 150);
        ActorAligner.centerActor(okActor, center.a, center.b - 150);
        okActor.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(f event, float x, float y) {
                resumeParent();
            }
        });
        fade.n0(okActor);
    }
}
