package com.pelnoren.pacroyal.spell.hit;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior.SoundEvent;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.ByteColor;
import com.pelnoren.pacroyal.geom.Vector2;

/**
 * Base Entity for hit spells, not to be instantiated
 *
 */
public abstract class AbstractHitSpell extends Entity {
    /**
     * Create a hit spell at the specified position, with the
     * color passed
     *
     * @param p is the position
     * @param c is the color
     */
    public AbstractHitSpell (Vector2 p, ByteColor c) {
        // buildFrames runs inside this constructor, before the subclass constructor body, so
        // subclass fields are not yet initialised when it is called.
        Animation anim = buildFrames();
        // With no frames, the entity gets no components. Subclass constructors that call
        // getComponent after super must allow for that.
        if (anim.getFrames().isEmpty()) return;

        // anim.getFrame(0) relies on the emptiness check above.
        addComponents(
            new Transform(p),
            new LayeredBehavior(GameAssets.TextureGroup.GAME_3, anim.getFrame(0), 1f, LayeredBehavior.Layer.SPELL),
            new SelectorBehavior(anim),
            new TagsBehavior("HIT"),
            new SoundBehavior(false, new SoundEvent[]{SoundEvent.HIT})
        );

        // The color passed by the caller tints the hit through the layer tint.
        getComponent(LayeredBehavior.class).setTint(c);
        getComponent(SelectorBehavior.class).detachWhenFinished = true;
        getComponent(SelectorBehavior.class).getSelected().setLooping(false);
    }

    /**
     * Build the animation frame set for this spell
     *
     * @return the built animation
     */
    protected abstract Animation buildFrames ();
}
