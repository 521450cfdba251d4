/*
 * Creates a shield entity over a target that has an active TimerBehavior, and does nothing
 * otherwise. The shield takes the target's position once. It carries a one-step action sequence
 * that signals after the given duration, gets a ShieldHandler state bound to the target's timer,
 * and is recorded in the target's Registry under "SHIELD".
 */
package com.pelnoren.pacroyal.spell.defense;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.DelayedSignalAction;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.b.h.entity.registry.RegistryEntry;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.collision.handlers.ShieldHandler;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;

/**
 * Entity for the SHIELD spell
 *
 */
public class ShieldSpell extends Entity {
    /**
     * Create a shield around the specified Entity
     *
     * @param w is the Entity to shield
     * @param duration of the shield
     */
    public ShieldSpell (Entity w, float duration) {
        // create the shield only if the target has the required component
        if (w.hasActiveComponents(TimerBehavior.class)) {
            // When the guard fails, no component is added and nothing is registered, so the caller
            // gets an entity with no components.
            addComponents(
                new Transform(Entities.positionOf(w)),
                new LayeredBehavior(GameAssets.TextureGroup.GAME_1, new SpriteFrame("shield (1)"), 0.8f, LayeredBehavior.Layer.ANIMATION),
                new TagsBehavior("SHIELD"),
                new SoundBehavior(),
                new SelectorBehavior(),
                new ActionSequence(new DelayedSignalAction(this, duration))
            );
            // The timer passed here is the component the guard checked, taken from the target and
            // not from the shield.
            setState(new ShieldHandler(this, w.getComponent(TimerBehavior.class)));
            // This follows addComponents because the SelectorBehavior must be attached before
            // getComponent can return it.
            getComponent(SelectorBehavior.class).detachWhenFinished = true;
            // register it
            if (!w.hasActiveComponents(Registry.class))
                w.addComponents(new Registry());
            // A Registry is added to the target first if it lacks an active one, so this lookup
            // has one to register into.
            w.getComponent(Registry.class).register(new RegistryEntry(this, true, true, "SHIELD"));
        }
    }
}
