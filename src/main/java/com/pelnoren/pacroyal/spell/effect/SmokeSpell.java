/*
 * Spawns a one-shot smoke puff at the given point. It has a 9-frame animation driven by a
 * SelectorBehavior, a static first frame on the spell layer and a SPAWN sound. After the
 * components are attached, the selector is set to play once and to detach when done.
 */
package com.pelnoren.pacroyal.spell.effect;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior.SoundEvent;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Vector2;

import java.util.ArrayList;

/**
 * Entity for the SMOKE effect spell
 *
 */
public class SmokeSpell extends Entity {
    /**
     * Create a spell at the specified position
     *
     * @param p of the spell
     */
    public SmokeSpell (Vector2 p) {
        // build up a smoke animation
        ArrayList<SpriteFrame> frames = new ArrayList<SpriteFrame>();
        // Names run from "smoke (1)" to "smoke (9)"; the layer's static frame reuses the name of
        // the first one.
        for (int i = 1; i <= 9; ++i)
            frames.add(new SpriteFrame("smoke (" + i + ")"));

        Animation anim = new Animation("SMOKE", 40, frames.toArray(new SpriteFrame[0]));

        addComponents(
            new Transform(p),
            new LayeredBehavior(GameAssets.TextureGroup.GAME_1, new SpriteFrame("smoke (1)"), 1.2f, LayeredBehavior.Layer.SPELL),
            new SelectorBehavior(anim),
            new TagsBehavior("SMOKE"),
            new SoundBehavior(new SoundEvent[]{SoundEvent.SPAWN})
        );

        // Both settings go through getComponent, so they must follow addComponents, which attaches
        // the selector.
        getComponent(SelectorBehavior.class).detachWhenFinished = true;
        getComponent(SelectorBehavior.class).getSelected().setLooping(false);
    }
}
