package com.pelnoren.pacroyal.spell.banner;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior.SoundEvent;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.DelayedDetachAction;
import com.pelnoren.pacroyal.b.h.entity.action.DrainAction;
import com.pelnoren.pacroyal.b.h.entity.action.FillAction;
import com.pelnoren.pacroyal.b.h.entity.action.FadeInAction;
import com.pelnoren.pacroyal.b.h.entity.action.ParallelAction;
import com.pelnoren.pacroyal.b.h.entity.action.WaitAction;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.ByteColor;
import com.pelnoren.pacroyal.geom.Vector2;

/**
 * Entity for the COUNTDOWN spells
 *
 */
public class CountdownSpell extends Entity {
    // the types of countdown spells
    public enum CountdownStep {
        /**
         * The declared order is ONE, TWO, THREE, GO, but the sprite offsets below count the other
         * way.
         */
        ONE, TWO, THREE, GO
    };

    /**
     * Create a countdown
     *
     * @param p is the position of the text
     * @param step of the countdown
     */
    public CountdownSpell (Vector2 p, CountdownStep step) {
        int offset; // countdown sprite offset
        float time; // amount of time until next countdown sprite
        SoundBehavior sound = new SoundBehavior();

        // THREE maps to sprite 1, TWO to 2, ONE to 3 and GO to 4. GO waits 200, while the others
        // wait 100.
        switch (step) {
        case GO: offset = 4; time = 200; break;
        case TWO: offset = 2; time = 100; break;
        case ONE: offset = 3; time = 100; break;
        // Only THREE reaches the default branch.
        default: offset = 1; time = 100; break;
        }

        // use a different countdown beep sound
        sound.getSounds().add(offset < 4 ? SoundEvent.COUNT_TICK_1 : SoundEvent.COUNT_TICK_2);

        // The counter rises by 15 toward 255 while the fill runs. Then comes the wait, the drain
        // to 0 and the detach, in that order. Offsets 1 to 3 beep with COUNT_TICK_1, and only GO
        // uses COUNT_TICK_2.
        addComponents(
            new Transform(p),
            new LayeredBehavior(GameAssets.TextureGroup.TEXT_1, new SpriteFrame("count (" + offset + ")"), 1.2f, LayeredBehavior.Layer.TEXT),
            new TagsBehavior("COUNT"),
            new ActionSequence(
                new ParallelAction(
                    new FadeInAction(this, 15, 255),
                    new FillAction(this, 0.2f, 2)
                ),
                new WaitAction(time),
                new DrainAction(this, 0.2f, 0),
                new DelayedDetachAction(this)
            ),
            sound
        );

        // This must follow addComponents so the layer is attached; it is the same tint as
        // SparkleSpell.
        getComponent(LayeredBehavior.class).setTint(new ByteColor(255, 255, 255, 0));
    }
}
