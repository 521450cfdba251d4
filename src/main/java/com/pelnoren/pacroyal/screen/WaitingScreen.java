/*
 * Waiting overlay built on PauseScreen. enter() first dims the parent screen with the shared pause
 * overlay at opacity 0.4. It then builds a spinner actor from the waiting.png region of the GUI_2
 * texture group and centres it on the screen's centre point before adding it, so it is already in
 * place when it first appears.
 */
package com.pelnoren.pacroyal.screen;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;

/**
 * Shows a rotating waiting spinner over a pause overlay
 */

public class WaitingScreen extends PauseScreen {

    /**
     * Both arguments go straight to PauseScreen; this class keeps no state of its own.
     */
    public WaitingScreen(PacRoyalGame game, StageScreen parent) {
        super(game, parent);
    }

    @Override
    public void enter() {
        // This overlay is lighter (0.4) than the 0.6 used by the panel dialogs.
        super.showPauseOverlay(0.4f);
        // waiting spinner
        c.a.a.b0.a.b_2 spinner = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "waiting.png"));
        ActorAligner.centerActor(spinner, center.a, center.b);
        // The spinner is added with Z, not to fade as the dialogs' actors are.
        Z(spinner);
        spinner.a0(spinner.G() / 2, spinner.w() / 2);
        spinner.j
                (c.a.a.b0.a.j.a_2.h(
                        -1,
                        c.a.a.b0.a.j.a_2.i(360f, 3.0f)
                ));
    }
}
