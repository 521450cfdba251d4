package com.pelnoren.pacroyal.spell.hit;

import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.geom.ByteColor;
import com.pelnoren.pacroyal.geom.Vector2;

import java.util.ArrayList;

/**
 * HIT spell using the hit5 frames
 *
 */
public class HitSpellFast extends AbstractHitSpell {
    /**
     * Create a hit spell at the specified position, with the
     * color passed
     *
     * @param p is the position
     * @param c is the color
     */
    public HitSpellFast (Vector2 p, ByteColor c) {
        super(p, c);
        // This runs after super, which adds no components when buildFrames returns no frames.
        getComponent(LayeredBehavior.class).setScale(1.5f);
    }

    @Override
    protected Animation buildFrames () {
        // build up a hit animation
        ArrayList<SpriteFrame> frames = new ArrayList<SpriteFrame>();
        // This is the longest hit set, with ten frames from "hit5 (1)" to "hit5 (10)".
        for (int i = 1; i <= 10; ++i)
            frames.add(new SpriteFrame("hit5 (" + i + ")"));

        return new Animation("HIT", 30, frames.toArray(new SpriteFrame[0]));
    }
}
