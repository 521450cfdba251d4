package com.pelnoren.pacroyal.spell.effect;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.ByteColor;
import com.pelnoren.pacroyal.geom.Vector2;

/**
 * Entity for the SPARKLE effect spell
 *
 */
public class SparkleSpell extends Entity {
    /**
     * Create a spell at the specified position
     *
     * @param p is the position of the spell
     */
    public SparkleSpell (Vector2 p) {
        // The ActionSequence is attached empty, so this constructor schedules no fade or removal.
        // The third layer argument starts at 0 here.
        addComponents(
            new Transform(p),
            new LayeredBehavior(GameAssets.TextureGroup.GAME_1, new SpriteFrame("sparkle"), 0, LayeredBehavior.Layer.SPELL),
            new SelectorBehavior(),
            new TagsBehavior("SPARKLE"),
            new SoundBehavior(),
            new ActionSequence()
        );

        // This uses the same tint as CountdownSpell. It is set after addComponents because
        // the layer must be attached first.
        getComponent(LayeredBehavior.class).setTint(new ByteColor(255, 255, 255, 0));
    }
}
