/*
 * Adds yes and no buttons to the panel dialog. buildConfirm builds the base panel and texts first,
 * then centers yes at +180 and no at -180 on x, both 150 below center. Each button calls
 * resumeParent and then the matching listener method.
 */
package com.pelnoren.pacroyal.screen.actor;

import c.a.a.b0.a.f;
import c.a.a.b0.a.l.j;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.screen.StageScreen;

public class ConfirmDialog extends AbstractPanelDialog {

    public ConfirmDialog(PacRoyalGame game, StageScreen parent) {
        super(game, parent);
    }

    public void buildConfirm(String textKey, final ConfirmListener listener) {
        super.buildDialog(textKey);
        // yes and no buttons
        c.a.a.b0.a.b_2 yesActor = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "yes.png")));
        yesActor.g0(150, 150);
        ActorAligner.centerActor(yesActor, center.a + 180, center.b - 150);
        yesActor.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(f event, float x, float y) {
                // resumeParent runs before the listener, so any work in onYes starts after it
                // returns. A null listener just skips the callback.
                resumeParent();
                if (listener != null) {
                    listener.onYes();
                }
            }
        });
        fade.n0(yesActor);
        c.a.a.b0.a.b_2 noActor = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "no.png")));
        noActor.g0(150, 150);
        ActorAligner.centerActor(noActor, center.a - 180, center.b - 150);
        noActor.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(f event, float x, float y) {
                // The no button follows the same order as yes: resumeParent first, then onNo only
                // if a listener was given.
                resumeParent();
                if (listener != null) {
                    listener.onNo();
                }
            }
        });
        fade.n0(noActor);
    }
}
