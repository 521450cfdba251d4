package com.pelnoren.pacroyal.spell.hit;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior.SoundEvent;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.FadeOutAction;
import com.pelnoren.pacroyal.b.h.entity.action.DelayedDetachAction;
import com.pelnoren.pacroyal.b.h.entity.action.FillAction;
import com.pelnoren.pacroyal.b.h.entity.action.ParallelAction;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Vector2;

import java.util.Random;

/**
 * Entity for the HIT spell
 *
 */
public class HitSpellRandomFrame extends Entity {
    /**
     * Create a hit at the specified position
     *
     * @param p is the position
     */
    public HitSpellRandomFrame (Vector2 p) {
        // pick a random hit frame
        int endFrame = new Random().nextInt(5) + 1;

        // nextInt(5) + 1 gives 1 to 5, so one static sprite from "hit2 (1)" to "hit2 (5)" is
        // shown; there is no SelectorBehavior. The sequence first fills, then fades the
        // tint alpha by 5 down to 0, then detaches.
        addComponents(
            new Transform(p),
            new LayeredBehavior(GameAssets.TextureGroup.GAME_3, new SpriteFrame("hit2 (" + endFrame + ")"), 0, LayeredBehavior.Layer.ITEM),
            new TagsBehavior("HIT"),
            new SoundBehavior(false, new SoundEvent[]{SoundEvent.HIT}),
            new ActionSequence(
                new ParallelAction(new FillAction(this, 0.06f, 1f)),
                new FadeOutAction(this, 5, 0),
                new DelayedDetachAction(this)
            )
        );
    }
}
