/*
 * Builds a one-shot stage-cleared banner entity at the given position. The constructor makes a
 * 24-frame animation and hands it to a SelectorBehavior next to a static layer sprite. It adds the
 * WIN sound and a timed action sequence, then turns looping off on the selected animation. That
 * last call needs the selector already attached, so it must stay after addComponents.
 */
package com.pelnoren.pacroyal.spell.banner;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior.SoundEvent;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.DelayedDetachAction;
import com.pelnoren.pacroyal.b.h.entity.action.DrainAction;
import com.pelnoren.pacroyal.b.h.entity.action.FillAction;
import com.pelnoren.pacroyal.b.h.entity.action.WaitAction;
import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Vector2;

import java.util.ArrayList;
import java.util.List;

/**
 * Entity for the STAGECLEARED spells
 *
 */
public class StageClearedBanner extends Entity {
    /**
     * Create a winner banner
     *
     * @param p is the position of the text
     */
    public StageClearedBanner (Vector2 p) {
        List<SpriteFrame> frames = new ArrayList<SpriteFrame>();
        // Frame names run from "stage_cleared (1)" to "stage_cleared (24)", so list index i - 1
        // holds the name that ends in i.
        for (int i = 1; i <= 24; ++i)
            frames.add(new SpriteFrame("stage_cleared (" + i + ")"));
        // Passing an empty array to toArray returns a new array sized to the list, here 24 frames;
        // 40 is the same value the failed banner and SmokeSpell pass.
        Animation anim = new Animation("STAGE_CLEARED", 40, frames.toArray(new SpriteFrame[0]));

        // The static frame is frames.get(1), the second frame "stage_cleared (2)". The sequence
        // fills to 1.2, waits 1500, drains to 0 and then detaches, each step after the previous
        // one.
        addComponents(
            new Transform(p),
            new LayeredBehavior(GameAssets.TextureGroup.TEXT_1, frames.get(1), 0, LayeredBehavior.Layer.TEXT),
            new SelectorBehavior(anim),
            new TagsBehavior("STAGE_CLEARED"),
            new SoundBehavior(new SoundEvent[]{SoundEvent.WIN}),
            new ActionSequence(
                new FillAction(this, 0.1f, 1.2f),
                new WaitAction(1500),
                new DrainAction(this, 0.2f, 0),
                new DelayedDetachAction(this)
            )
        );

        // With looping off, the 24 frames play once instead of repeating for the banner's whole
        // life.
        getComponent(SelectorBehavior.class).getSelected().setLooping(false);
    }
}
