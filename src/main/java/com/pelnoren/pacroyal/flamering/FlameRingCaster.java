/*
 * Builds a rotating, partly see-through ring entity at its owner's position that reports every
 * entity it touches as hit by the owner. Setup runs only when the owner already has an active
 * Registry. Otherwise the entity gets no components and no state. The ring registers itself in
 * that Registry under "FLAME_RING". Its state forwards each overlap event to Entities.hitBy.
 */
package com.pelnoren.pacroyal.flamering;

import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.behavior.state.State;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.RotateAction;
import com.pelnoren.pacroyal.component.data.ShapeMapComponent;
import com.pelnoren.pacroyal.component.data.StringListComponent;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.b.h.entity.registry.RegistryEntry;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.ByteColor;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.asset.GameAssets;

public class FlameRingCaster extends Entity {
    public FlameRingCaster(Entity owner) {
        if (owner.hasActiveComponents(Registry.class)) {
            // The StringListComponent holds the tags that CollisionSystem scans for this ring. The
            // radius-220 Trigger is the circle it tests, scaled by the sprite scale.
            addComponents(new Transform(Entities.positionOf(owner))
                    , new ShapeMapComponent(new Trigger(220.0f, "FLAME_RING"))
                    , new LayeredBehavior(GameAssets.TextureGroup.GAME_2, new SpriteFrame("flame_ring_1 (1)"), 0.0f, LayeredBehavior.Layer.SPELL)
                    , new TagsBehavior("FLAME_RING")
                    , new SoundBehavior()
                    , new ActionSequence(new RotateAction(this, 2.0f))
                    , new StringListComponent("PLAYER", "CHERRY", "PAC", "FIRE_BALL", "BOMB", "BLOB"));

            // An alpha of 180 out of 255 leaves the sprite partly transparent. This works here
            // because the LayeredBehavior was added just above.
            getComponent(LayeredBehavior.class).setTint(new ByteColor(255, 255, 255, 180));

            // The owner passes the ring to Entities.hitBy as the hitter. It also keeps the ring in
            // its Registry.
            owner.getComponent(Registry.class).register(new RegistryEntry(this, true, true, "FLAME_RING"));

            setState(new State(this) {
                @Override
                public void onEvent(Entity eventEntity, Trigger thisShape, Trigger otherShape) {
                    // Every entity the ring overlaps is hit by the owner, once per overlap
                    // per frame.
                    Entities.hitBy(eventEntity, owner);
                }
            });
        }
    }
}
