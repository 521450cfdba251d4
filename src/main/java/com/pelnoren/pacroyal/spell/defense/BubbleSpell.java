/*
 * Creates a bubble entity at the target's position and records it in the target's Registry, first
 * adding a Registry to the target when it has no active one.
 */
package com.pelnoren.pacroyal.spell.defense;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.b.h.entity.registry.RegistryEntry;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;

/**
 * Entity for the BUBBLE spell
 *
 */
public class BubbleSpell extends Entity {
    /**
     * Create a bubble around the specified Entity
     *
     * @param w is the Entity to bubble
     */
    public BubbleSpell (Entity w) {
        // create the bubble
        addComponents(
            new Transform(Entities.positionOf(w)),
            new LayeredBehavior(GameAssets.TextureGroup.GAME_1, new SpriteFrame("bubble (1)"), 0.8f, LayeredBehavior.Layer.ANIMATION),
            new SelectorBehavior(),
            new TagsBehavior("BUBBLE")
        );
        // The selector was built without an animation; the flag is set here, after addComponents,
        // because getComponent can only find the selector once it is attached.
        getComponent(SelectorBehavior.class).detachWhenFinished = true;
        // register it
        if (!w.hasActiveComponents(Registry.class))
            w.addComponents(new Registry());
        // The check above makes sure an active Registry exists before this lookup; the entry
        // carries the "BUBBLE" tag, matching the TagsBehavior.
        w.getComponent(Registry.class).register(new RegistryEntry(this, true, true, "BUBBLE"));
    }
}
