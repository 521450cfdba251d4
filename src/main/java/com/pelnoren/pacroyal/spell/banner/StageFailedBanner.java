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
 * Entity for the STAGEFAILED spells
 *
 */
public class StageFailedBanner extends Entity {
    /**
     * Create a loser banner
     *
     * @param p is the position of the text
     */
    public StageFailedBanner (Vector2 p) {
        List<SpriteFrame> frames = new ArrayList<SpriteFrame>();
        // The 33 frames run from "stage_failed (1)" to "stage_failed (33)".
        for (int i = 1; i <= 33; ++i)
            frames.add(new SpriteFrame("stage_failed (" + i + ")"));
        Animation anim = new Animation("STAGE_FAILED", 40, frames.toArray(new SpriteFrame[0]));

        // The static frame is frames.get(1), the second frame "stage_failed (2)". The sequence
        // fills to 1.4, waits 1300, drains to 0 and then detaches. This banner uses TEXT_2, unlike
        // the TEXT_1 of the cleared banner.
        addComponents(
            new Transform(p),
            new LayeredBehavior(GameAssets.TextureGroup.TEXT_2, frames.get(1), 0, LayeredBehavior.Layer.TEXT),
            new SelectorBehavior(anim),
            new TagsBehavior("STAGE_FAILED"),
            new SoundBehavior(new SoundEvent[]{SoundEvent.LOSE}),
            new ActionSequence(
                new FillAction(this, 0.1f, 1.4f),
                new WaitAction(1300),
                new DrainAction(this, 0.2f, 0),
                new DelayedDetachAction(this)
            )
        );

        // Looping is turned off so the animation stops on its last frame while the wait and drain
        // continue.
        getComponent(SelectorBehavior.class).getSelected().setLooping(false);
    }
}
