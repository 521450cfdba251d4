/*
 * Shows the level's progress percentage beside an info icon, plus a row of one, two or three
 * stars, all read from the shared progress component. The act method refreshes the label text each
 * frame, while the draw method picks the star row from the percentage and plays a sound when that
 * tier changes. The icon, label and star rows are drawn explicitly in q, and c0 places them.
 */
package com.pelnoren.pacroyal.ui.hud;

import c.a.a.b0.a.k.e;
import c.a.a.b0.a.k.h;
import c.a.a.w.b_2;

import com.badlogic.gdx.graphics.g2d.a_2;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.asset.SoundManager;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.ui.widgets.StarRow;

import java.util.Locale;

/**
 * Progress score widget of the HUD.
 */
public class ProgressWidget extends c.a.a.b0.a.b_2 {

    /** Current star level shown. */
    private int shownStarLevel = 3;
    /** Game reference. */
    private final PacRoyalGame game;

    /** Information icon. */
    private final e infoIcon;
    /** Progress percentage text. */
    private final h percentLabel;
    /** One star widget. */
    private final StarRow oneStar;
    /** Two stars widget. */
    private final StarRow twoStar;
    /** Three stars widget. */
    private final StarRow threeStar;

    /**
     * Builds a new progress widget for HUD.
     * @param game  game instance to retrieve resources and components
     */
    public ProgressWidget(final PacRoyalGame game) {
        this.game = game;

        infoIcon = new e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "info.png"));
        infoIcon.e0(0.7f);

        oneStar = new StarRow(game, 0.3f, 1);
        twoStar = new StarRow(game, 0.3f, 2);
        threeStar = new StarRow(game, 0.3f, 3);

        // The placeholder text stays until the first call to i overwrites it.
        percentLabel = new h("000 %",
                new h.a_2(game.resources.getFont(GameAssets.FontKey.LUCKIEST_GUY_48),
                        b_2.e));
    }

    @Override
    public void c0(final float x, final float y) {
        ActorAligner.centerActor(infoIcon, x, y);
        ActorAligner.centerActor(percentLabel, x - 30, y);

        // All three rows share one spot, since q draws only one of them per frame.
        oneStar.layoutStars(x + 90, y, 25);
        twoStar.layoutStars(x + 90, y, 25);
        threeStar.layoutStars(x + 90, y, 25);

    }

    @Override
    public void i(final float delta) {
        super.i(delta);
        // The percent is zero-padded to three digits, so 7 shows as "007 %".
        percentLabel.w0(String.format(Locale.FRANCE, "%03d",
                ComponentRegistry.getInstance().progressComponent.percent) + " %");
    }

    @Override
    public void q(final a_2 batch, final float parentAlpha) {
        super.q(batch, parentAlpha);

        infoIcon.q(batch, parentAlpha);
        percentLabel.q(batch, parentAlpha);

        final int showStarLevel;
        // Fifty or more gives three stars, 25 to 49 gives two, and anything lower gives one; a
        // percent of 30 draws twoStar.
        if (ComponentRegistry.getInstance().progressComponent.percent >= 50) {
            showStarLevel = 3;
            threeStar.q(batch, parentAlpha);
        } else if (ComponentRegistry.getInstance().progressComponent.percent >= 25) {
            showStarLevel = 2;
            twoStar.q(batch, parentAlpha);
        } else {
            showStarLevel = 1;
            oneStar.q(batch, parentAlpha);
        }

        // shownStarLevel starts at 3, so the first frame below 50 plays the sound once. Every
        // later tier change, up or down, plays it again.
        if (shownStarLevel != showStarLevel) {
            shownStarLevel = showStarLevel;
            game.resources.getSoundManager().playSound(SoundManager.SoundEffect.STARS, 1.0f);
        }
    }
}
