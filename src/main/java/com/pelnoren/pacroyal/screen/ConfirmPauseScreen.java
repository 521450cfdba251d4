/*
 * A PauseScreen with no behaviour of its own beyond the same constructor.
 */
package com.pelnoren.pacroyal.screen;

import com.pelnoren.pacroyal.PacRoyalGame;

public class ConfirmPauseScreen extends PauseScreen {

    public ConfirmPauseScreen(PacRoyalGame game, StageScreen parent) {
        super(game, parent);
    }
}
