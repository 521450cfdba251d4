/*
 * Shared base for panel dialogs. buildDialog shows the pause overlay at 0.6, centers an 800 by 600
 * panel on center, and adds it to fade. It then adds the texts for textKey at the panel point.
 * Subclasses call it first and add their buttons afterward.
 */
package com.pelnoren.pacroyal.screen.actor;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.screen.PauseScreen;
import com.pelnoren.pacroyal.screen.StageScreen;
import com.pelnoren.pacroyal.loader.TextStore;

public abstract class AbstractPanelDialog extends PauseScreen {

    /**
     * Null until buildDialog runs. Each call creates and assigns a new panel.
     */
    protected c.a.a.b0.a.k.e panel;

    public AbstractPanelDialog(PacRoyalGame game, StageScreen parent) {
        super(game, parent);
    }

    public void buildDialog(String textKey) {
        super.showPauseOverlay(0.6f);
        panel = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "panel_cartoon.png"));
        panel.g0(800, 600);
        ActorAligner.centerActor(panel,
                center.a, center.b);
        fade.n0(panel);
        TextStore.getInstance().addTextsToStage(game, fade,
                new Vector2(panel.H() + panel.G() * panel.C() / 2.0f, panel.I() + panel.w() * panel.D()),
                textKey);
    }
}
