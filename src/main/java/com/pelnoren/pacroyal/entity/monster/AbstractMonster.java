/*
 * Shared base for the coloured monsters. From a sprite key it builds walk, idle and respawn
 * animations, then attaches a transform, an animation selector, a spawn timer, LOW-speed random
 * movement, a monster-layer sprite, tags, a registry, sound and a trigger, and finally sets
 * MonsterState. Subclasses pass their key and spawn interval, then add their own components. When
 * the monster enters a registry, it also adds a smoke spell at its position and a shield spell
 * tied to it.
 */
package com.pelnoren.pacroyal.entity.monster;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.behavior.state.MonsterState;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.velocity.VelocityState;
import com.pelnoren.pacroyal.velocity.behavior.RandomMoveBehavior;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.component.data.ShapeMapComponent;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.engine.EntityRegistry;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.spell.defense.ShieldSpell;
import com.pelnoren.pacroyal.spell.effect.SmokeSpell;

public abstract class AbstractMonster extends Entity {
    public AbstractMonster(Vector2 position, String key, int spawnInterval) {
        // Frame names come from key. For example, "red_monster" gives "red_monster (1)", "(2)",
        // "(3)" and then "(2)" again, so the walk loops 1-2-3-2 with 120f as its timing value.
        Animation walk = new Animation("WALK", 120f,
                new SpriteFrame(key + " (1)"),
                new SpriteFrame(key + " (2)"),
                new SpriteFrame(key + " (3)"),
                new SpriteFrame(key + " (2)")
        );
        // Idle shows only frame (2), the same frame the LayeredBehavior below is created with.
        Animation idle = new Animation("IDLE", Float.MAX_VALUE,
                new SpriteFrame(key + " (2)")
        );
        // Respawn uses separate frames named key plus "_respawn (n)", such as
        // "blue_monster_respawn (1)" through "(4)", with 80f timing.
        Animation spawn = new Animation("RESPAWN", 80f,
                new SpriteFrame(key + "_respawn (1)"),
                new SpriteFrame(key + "_respawn (2)"),
                new SpriteFrame(key + "_respawn (3)"),
                new SpriteFrame(key + "_respawn (4)")
        );
        // TimerBehavior here takes spawnInterval and 0f before the position copy, a three-argument
        // form unlike the fruit timers. The copy is a new Vector2, not the Transform's object.
        addComponents(
                new Transform(position),
                new SelectorBehavior(spawn, walk, idle),
                new TimerBehavior(spawnInterval, 0f,
                        new Vector2(position.a, position.b)
                ),
                new Movement(
                        new VelocityState(VelocityState.VelocityLevel.LOW),
                        new RandomMoveBehavior(this),
                        "MONSTER"
                ),
                new LayeredBehavior(
                        GameAssets.TextureGroup.GAME_4,
                        new SpriteFrame(key + " (2)"),
                        0.4f,
                        LayeredBehavior.Layer.MONSTER
                ),
                new TagsBehavior("MONSTER"),
                new Registry(),
                new SoundBehavior(),
                new ShapeMapComponent(new Trigger(60, "MONSTER"))
        );

        // MonsterState is set last, after every base component is attached. Subclass components
        // are added only after this constructor returns.
        setState(new MonsterState(this));
    }

    @Override
    public void enter(long id, EntityRegistry entityRegistry) {
        // The base enter runs first, and then both spells are added to the same entityRegistry
        // passed in.
        super.enter(id, entityRegistry);
        entityRegistry.addEntity(new SmokeSpell(Entities.positionOf(this)));
        // The shield is bound to this monster with a value of 3000.
        entityRegistry.addEntity(new ShieldSpell(this, 3000));
    }
}
