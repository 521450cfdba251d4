/*
 * Builds a flame ring whose scale and lifetime depend on the reward size, and shields its owner
 * for a while longer than the ring lasts. The constructor chooses scale and timer, adds the
 * components through setupFlameRing, then adds the caller's tag list, tints the sprite and
 * registers the ring with the owner. The open flag of the FlameRingHandler state is set true when
 * the grow-in fill finishes and false when the countdown ends.
 */
package com.pelnoren.pacroyal.flamering;

import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.reward.Reward;
import com.pelnoren.pacroyal.collision.handlers.FlameRingHandler;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.FillAction;
import com.pelnoren.pacroyal.b.h.entity.action.ParallelAction;
import com.pelnoren.pacroyal.b.h.entity.action.RotateAction;
import com.pelnoren.pacroyal.component.data.ShapeMapComponent;
import com.pelnoren.pacroyal.component.data.StringListComponent;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.b.h.entity.registry.RegistryEntry;
import com.pelnoren.pacroyal.component.timer.CountdownComponent;
import com.pelnoren.pacroyal.component.timer.CountdownListener;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.spell.defense.ShieldSpell;
import com.pelnoren.pacroyal.geom.ByteColor;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.asset.GameAssets;

public class SizedFlameRing extends Entity {
    public SizedFlameRing(Entity owner, Reward.Size size, String texture, String... animations) {
        Vector2 transform = Entities.positionOf(owner);
        // 0.7 is the SMALL scale. MEDIUM replaces it with 1.3 and BIG with 2.2.
        float scale = 0.7f;
        float timerValue;

        // The timer goes to both the countdown and the shield. For SMALL that is a 5000 countdown
        // and a shield of 2000 + 5000 = 7000. BIG gives 11000 and 13000.
        switch (size) {
            case SMALL:
                timerValue = 5000;
                setupFlameRing(transform, owner, texture, scale, timerValue);
                break;
            case MEDIUM:
                scale = 1.3f;
                timerValue = 7000;
                setupFlameRing(transform, owner, texture, scale, timerValue);
                break;
            case BIG:
                scale = 2.2f;
                timerValue = 11000;
                setupFlameRing(transform, owner, texture, scale, timerValue);
                break;
            default:
                break;
        }

        // The tags CollisionSystem checks this ring against come from the caller's animations
        // arguments, not from a fixed list.
        addComponents(new StringListComponent(animations));

        getComponent(LayeredBehavior.class).setTint(new ByteColor(255, 255, 255, 180));

        // Creates the Registry when the owner lacks an active one, so the register call below
        // always has a target.
        if (!owner.hasActiveComponents(Registry.class)) {
            owner.addComponents(new Registry());
        }

        owner.getComponent(Registry.class).register(new RegistryEntry(this, true, true, "FLAME_RING"));

        // The handler receives the same size and scale chosen above. It must be set before either
        // listener fires, because both reach it through getState().
        setState(new FlameRingHandler(this, owner, size, scale));
    }

    private void setupFlameRing(Vector2 transform, Entity owner, String texture, float scale, float timerValue) {
        // Inside the anonymous listener and action classes, this means those objects, so the ring
        // is captured here as self.
        final SizedFlameRing self = this;
        addComponents(new Transform(transform)
                , new ShapeMapComponent(new Trigger(220.0f, "FLAME_RING"))
                , new LayeredBehavior(GameAssets.TextureGroup.GAME_2, new SpriteFrame(texture), 0.0f, LayeredBehavior.Layer.SPELL)
                , new CountdownComponent(timerValue, new CountdownListener() {
            @Override
            public void onCountdownEnd() {
                self.getState().setOpen(false);
            }
        })
                , new TagsBehavior("FLAME_RING")
                , new SoundBehavior(new SoundBehavior.SoundEvent[]{SoundBehavior.SoundEvent.FLAME})
                , new ActionSequence(new ParallelAction(new FillAction(this, 0.05f, scale) {
            @Override
            protected void onDeactivated() {
                self.getState().setOpen(true);
            }
        }, new RotateAction(this, 2.0f))));

        // The owner stays shielded a little longer than the ring lasts
        owner.getLevel().addEntity(new ShieldSpell(owner, 2000 + timerValue));
    }
}
