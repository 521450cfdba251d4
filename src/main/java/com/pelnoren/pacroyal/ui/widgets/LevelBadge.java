/*
 * Shows a level number on a 130 by 130 case image. The text is String.valueOf(level), so any int,
 * negatives included, is shown as it is.
 */
package com.pelnoren.pacroyal.ui.widgets;

import c.a.a.b0.a.e;
import c.a.a.b0.a.i;
import c.a.a.b0.a.k.h;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.layout.Colors;

public class LevelBadge extends e {

    private final c.a.a.b0.a.k.e levelCase;
    private final h levelLabel;

    public LevelBadge(PacRoyalGame game, int level) {
        super();
        this.levelCase = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "level_case.png"));
        this.levelCase.g0(130f, 130f);
        n0(levelCase);
        this.levelLabel = new h(String.valueOf(level), new h.a_2(game.resources.getFont(GameAssets.FontKey.LUCKIEST_GUY_92), Colors.DARK_GRAY));
        this.levelLabel.i0(i.disabled);
        n0(levelLabel);
    }

    @Override
    public void c0(float x, float y) {
        ActorAligner.centerActor(levelCase, x, y);
        // Both children share one centre point, so the number stays in the middle of the case
        // wherever the badge is moved.
        ActorAligner.centerActor(levelLabel, x, y);
    }
}
