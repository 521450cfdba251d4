package com.pelnoren.pacroyal.spell.hit;

import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.geom.ByteColor;
import com.pelnoren.pacroyal.geom.Vector2;

import java.util.ArrayList;

/**
 * HIT spell using the hit4 frames
 *
 */
public class HitSpellLarge extends AbstractHitSpell {
    /**
     * Create a hit spell at the specified position, with the
     * color passed
     *
     * @param p is the position
     * @param c is the color
     */
    public HitSpellLarge (Vector2 p, ByteColor c) {
        super(p, c);
        // This runs after super, which adds no components when buildFrames returns no frames.
        getComponent(LayeredBehavior.class).setScale(0.8f);
    }

    @Override
    protected Animation buildFrames () {
        // build up a hit animation
        ArrayList<SpriteFrame> frames = new ArrayList<SpriteFrame>();
        // Only seven frames are used here, "hit4 (1)" through "hit4 (7)", unlike the nine of the
        // small and medium hits.
        for (int i = 1; i <= 7; ++i)
            frames.add(new SpriteFrame("hit4 (" + i + ")"));

        // 40 is the highest value among the hit spells.
        return new Animation("HIT", 40, frames.toArray(new SpriteFrame[0]));
    }
}
