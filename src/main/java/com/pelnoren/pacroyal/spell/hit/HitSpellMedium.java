package com.pelnoren.pacroyal.spell.hit;

import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.geom.ByteColor;
import com.pelnoren.pacroyal.geom.Vector2;

import java.util.ArrayList;

/**
 * HIT spell using the hit3 frames
 *
 */
public class HitSpellMedium extends AbstractHitSpell {
    /**
     * Create a hit spell at the specified position, with the
     * color passed
     *
     * @param p is the position
     * @param c is the color
     */
    public HitSpellMedium (Vector2 p, ByteColor c) {
        super(p, c);
        // This runs after super, which adds no components when buildFrames returns no frames.
        getComponent(LayeredBehavior.class).setScale(1.5f);
    }

    @Override
    protected Animation buildFrames () {
        // build up a hit animation
        ArrayList<SpriteFrame> frames = new ArrayList<SpriteFrame>();
        // The frames are named "hit3 (1)" through "hit3 (9)".
        for (int i = 1; i <= 9; ++i)
            frames.add(new SpriteFrame("hit3 (" + i + ")"));

        // This uses 30, the same value as HitSpellFast.
        return new Animation("HIT", 30, frames.toArray(new SpriteFrame[0]));
    }
}
