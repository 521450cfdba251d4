package com.pelnoren.pacroyal.ui.hud;

import c.a.a.b0.a.e;
import c.a.a.b0.a.i;
import c.a.a.b0.a.k.h;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.layout.Colors;

/**
 * Level case widget showing a label over a case image.
 */
public class LevelButton extends e {

    /** Level (static) image. */
    private final c.a.a.b0.a.k.e levelImage;
    /** Level label. */
    private final h levelLabel;

    /**
     * Builds a new level case widget.
     * @param game game reference
     * @param labelText text to display on image
     */
    public LevelButton(final PacRoyalGame game, final String labelText) {
        // The case image and the label are later centred on one point, so the label text sits over
        // the image.
        levelImage = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "level_case.png"));
        levelImage.g0(80, 80);
        levelImage.i0(i.disabled);
        n0(levelImage);
        levelLabel = new h(labelText,
                new h.a_2(game.resources.getFont(GameAssets.FontKey.LUCKIEST_GUY_72),
                        Colors.DARK_GRAY));
        levelLabel.i0(i.disabled);
        n0(levelLabel);
    }

    /**
     * Centres the image and the label on the same point; the label has no offset from the image.
     */
    @Override
    public void c0(final float centerX, final float centerY) {
        ActorAligner.centerActor(levelImage, centerX, centerY);
        ActorAligner.centerActor(levelLabel, centerX, centerY);
    }
}
