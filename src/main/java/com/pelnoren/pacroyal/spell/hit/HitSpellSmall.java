package com.pelnoren.pacroyal.spell.hit;

import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.geom.ByteColor;
import com.pelnoren.pacroyal.geom.Vector2;

import java.util.ArrayList;

/**
 * HIT spell using the hit1 frames
 *
 */
public class HitSpellSmall extends AbstractHitSpell {
    /**
     * Create a hit spell at the specified position, with the
     * color passed
     *
     * @param p is the position
     * @param c is the color
     */
    public HitSpellSmall (Vector2 p, ByteColor c) {
        super(p, c);
    }

    /**
     * This is called from the AbstractHitSpell constructor, so it must not rely on fields of this
     * class.
     */
    @Override
    protected Animation buildFrames () {
        // build up a hit animation
        ArrayList<SpriteFrame> frames = new ArrayList<SpriteFrame>();
        // The frames are named "hit1 (1)" through "hit1 (9)".
        for (int i = 1; i <= 9; ++i)
            frames.add(new SpriteFrame("hit1 (" + i + ")"));

        // 20 is the lowest value among the hit spells.
        return new Animation("HIT", 20, frames.toArray(new SpriteFrame[0]));
    }
}
