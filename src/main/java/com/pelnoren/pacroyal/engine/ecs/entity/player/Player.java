/*
 * Builds a player entity in two stages. The constructor attaches its transform, sprite, walk and
 * idle animations, plain MEDIUM movement, a trigger of 50 tagged PLAYER, a tag list, a timer, a
 * spawner and other parts, all fed from the sprite prefix and the RewardGroup profile. When the
 * entity is entered into an EntityRegistry, enter adds swipe steering and spell icons for players
 * whose ActionBehavior is ready. For every player, enter then sets a PlayerState and adds a smoke
 * spell and a shield spell to that registry.
 */
package com.pelnoren.pacroyal.engine.ecs.entity.player;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.engine.EntityRegistry;
import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.behavior.state.PlayerState;
import com.pelnoren.pacroyal.module.SpellIconBehaviour;
import com.pelnoren.pacroyal.reward.RewardGroup;
import com.pelnoren.pacroyal.velocity.VelocityState;
import com.pelnoren.pacroyal.velocity.behavior.SwipeBehavior;
import com.pelnoren.pacroyal.b.h.entity.ModuleBehavior;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SpawnerBehavior;
import com.pelnoren.pacroyal.b.h.entity.ActionBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.component.data.ShapeMapComponent;
import com.pelnoren.pacroyal.component.data.StringListComponent;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.spell.effect.SmokeSpell;
import com.pelnoren.pacroyal.spell.defense.ShieldSpell;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.Vector2;

/**
 * Subclasses supply the sprite prefix and add their own ReferenceBehavior after this constructor.
 */
public abstract class Player extends Entity {

    public Player(Vector2 position, String sprite, RewardGroup profile) {

        // Frames play in the order 2, 1, 3, 1, so the walk returns to frame 1 between each step.
        Animation walk = new Animation("WALK", 120.0f,
                new SpriteFrame(sprite + " (2)"), new SpriteFrame(sprite + " (1)"),
                new SpriteFrame(sprite + " (3)"), new SpriteFrame(sprite + " (1)"));
        // Idle holds only frame 1, the same frame the LayeredBehavior starts on, with the largest
        // float as its time value.
        Animation idle = new Animation("IDLE", Float.MAX_VALUE,
                new SpriteFrame(sprite + " (1)"));

        // The TimerBehavior gets profile.lives and a new Vector2 copied from the spawn point, so
        // later changes to position do not reach it. The Movement here has no SwipeBehavior; enter
        // may add a second one for local players.
        addComponents(
                new Transform(position),
                new LayeredBehavior(GameAssets.TextureGroup.GAME_4, new SpriteFrame(sprite + " (1)"), 0.5f,
                        LayeredBehavior.Layer.PLAYER),
                new ActionBehavior(profile),
                new Movement(new VelocityState(VelocityState.VelocityLevel.MEDIUM)),
                new ShapeMapComponent(new Trigger(50.0f, "PLAYER")),
                new StringListComponent("MONSTER", "CHERRY", "PAC", "BLOB", "PORTAL", "EXTENSION"),
                new SelectorBehavior(walk, idle),
                new TimerBehavior(profile.lives, 0.0f,
                        new Vector2(position.a, position.b)),
                new Registry(),
                new TagsBehavior("PLAYER", "COLLIDE_HANDLER"),
                new SoundBehavior(false, new SoundBehavior.SoundEvent[0]),
                new SpawnerBehavior(profile));
    }

    @Override
    public void enter(long id, EntityRegistry registry) {
        // The base enter runs before anything else; the two spells below go into the same registry
        // that is passed in here.
        super.enter(id, registry);
        // Only local players get steering and input; remote players keep the constructor's plain
        // Movement.
        if (getComponent(ActionBehavior.class).isReady()) {
            // Local players are steered by input
            addComponents(new Movement(new VelocityState(VelocityState.VelocityLevel.MEDIUM),
                    new SwipeBehavior(this)));
            // The icons are built from the rewards held in this player's ActionBehavior spells, so
            // they match the profile given to the constructor.
            addComponents(new ModuleBehavior(
                    new SpellIconBehaviour(this, getComponent(ActionBehavior.class).spells.getRewards())));
        }
        // The PlayerState is set on every enter, for local and remote players alike, after any
        // local-only components are added.
        setState(new PlayerState(this));
        // The smoke is placed at the player's position at the moment of entering.
        registry.addEntity(new SmokeSpell(Entities.positionOf(this)));
        // The shield is bound to this player and given 5000.0f when it is created.
        registry.addEntity(new ShieldSpell(this, 5000.0f));
    }
}
