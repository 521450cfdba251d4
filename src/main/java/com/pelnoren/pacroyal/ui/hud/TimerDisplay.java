package com.pelnoren.pacroyal.ui.hud;

import c.a.a.b0.a.e;
import c.a.a.b0.a.k.h;
import c.a.a.w.b_2;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;

import java.util.Locale;

/**
 * Timer widget of the HUD.
 */
public class TimerDisplay extends e {

    /** Time icon reference. */
    private final c.a.a.b0.a.k.e timeIcon;
    /** Information icon. */
    private final c.a.a.b0.a.k.e infoIcon;
    /** Timer text label. */
    private final h timeLabel;

    /**
     * Builds a new Timer widget for HUD interface.
     * @param game game instance to retrieve resources and components
     */
    public TimerDisplay(final PacRoyalGame game) {
        infoIcon = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "info.png"));
        infoIcon.e0(0.7f);
        n0(infoIcon);

        timeIcon = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "time.png"));
        timeIcon.g0(80, 80);
        n0(timeIcon);

        timeLabel = new h("00 : 00",
                new h.a_2(game.resources.getFont(GameAssets.FontKey.LUCKIEST_GUY_48),
                        b_2.e));
        n0(timeLabel);

        // A threshold of 0 only highlights a negative elapsed time.
        updateTime(ComponentRegistry.getInstance().progressComponent.getTimeMillis(), 0);

    }

    /**
     * Updates the timer so as to display the time left (in minutes + seconds).
     * @param remainingMillis time left in ms
     * @param warningMillis time in ms under which the label is highlighted
     */
    public void updateTime(final long remainingMillis, final long warningMillis) {
        // Integer division drops partial seconds, e.g. 125999 ms gives 125 s, shown as "02 : 05".
        // Minutes past 99 just widen the field.
        final long s = remainingMillis / 1000; // seconds
        final long min = s / 60;
        final long sec = s % 60;

        timeLabel.w0(String.format(Locale.FRANCE, "%02d", min) + " : " + String.format(Locale.FRANCE, "%02d", sec));

        // Only a time strictly below warningMillis gets the highlight colour. An equal time keeps the
        // current colour.
        if (remainingMillis < warningMillis) {
            timeLabel.X(b_2.E);
        }
    }

    @Override
    public void c0(final float x, final float y) {
        ActorAligner.centerActor(infoIcon, x, y);

        // The time icon sits 90 left of the centre and the text 30 right of it, with the info icon
        // on the centre itself.
        ActorAligner.centerActor(timeIcon, x - 90, y);
        ActorAligner.centerActor(timeLabel, x + 30, y);
    }
}
