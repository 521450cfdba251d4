package com.pelnoren.pacroyal.engine.ecs.entity.player;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.engine.World;
import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.engine.behavior.collision.CircleShape;
import com.pelnoren.pacroyal.engine.behavior.controller.PlayerController;
import com.pelnoren.pacroyal.engine.behavior.input.InputHandler;
import com.pelnoren.pacroyal.engine.behavior.profile.PlayerProfile;
import com.pelnoren.pacroyal.velocity.VelocityState;
import com.pelnoren.pacroyal.engine.behavior.velocity.steering.PlayerSteering;
import com.pelnoren.pacroyal.engine.config.Preferences;
import com.pelnoren.pacroyal.engine.ecs.component.InputComponent;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.engine.ecs.component.NameTagComponent;
import com.pelnoren.pacroyal.engine.ecs.component.PlayerComponent;
import com.pelnoren.pacroyal.engine.ecs.component.RespawnComponent;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.engine.ecs.component.SoundComponent;
import com.pelnoren.pacroyal.b.h.entity.Sprite;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.engine.ecs.component.collision.ColliderComponent;
import com.pelnoren.pacroyal.engine.ecs.component.collision.CollisionFilter;
import com.pelnoren.pacroyal.engine.ecs.component.movement.GridMovement;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.engine.ecs.entity.marker.SpawnMarker;
import com.pelnoren.pacroyal.engine.ecs.entity.shield.SpawnShield;
import com.pelnoren.pacroyal.engine.geom.GridUtils;
import com.pelnoren.pacroyal.geom.Vector2;

/**
 * Subclasses supply the sprite prefix and add their own ColorComponent after this constructor.
 */
public abstract class Player extends Entity {

    public Player(Vector2 position, String sprite, PlayerProfile profile) {

        // The walk cycle plays 2, 1, 3, 1, so frame 1 is shared with idle; at 120 per frame one
        // cycle takes 480.
        Animation walk = new Animation("WALK", 120.0f,
                new SpriteFrame(sprite + " (2)"), new SpriteFrame(sprite + " (1)"),
                new SpriteFrame(sprite + " (3)"), new SpriteFrame(sprite + " (1)"));
        // A Float.MAX_VALUE duration keeps the single idle frame from advancing in practice.
        Animation idle = new Animation("IDLE", Float.MAX_VALUE,
                new SpriteFrame(sprite + " (1)"));

        // The respawn point is a new Vector2 built from the spawn values, not the same object that
        // is passed to Transform.
        addComponents(
                new Transform(position),
                new LayeredBehavior(GameAssets.TextureGroup.GAME_4, new SpriteFrame(sprite + " (1)"), 0.5f,
                        LayeredBehavior.Layer.PLAYER),
                new PlayerComponent(profile),
                new Sprite(new VelocityState(VelocityState.VelocityLevel.MEDIUM)),
                new ColliderComponent(new CircleShape(50.0f, "PLAYER")),
                new CollisionFilter("MONSTER", "CHERRY", "PAC", "BLOB", "PORTAL", "EXTENSION"),
                new SelectorBehavior(walk, idle),
                new RespawnComponent(profile.respawnTime, 0.0f,
                        new Vector2(position.x.floatValue(), position.y.floatValue())),
                new GridMovement(),
                new TagsBehavior("PLAYER", "COLLIDE_HANDLER"),
                new SoundComponent(false, new SoundComponent.Sound[0]),
                new NameTagComponent(profile));
    }

    /**
     * Runs each time the player enters the world, so every entry adds a new marker and shield.
     */
    @Override
    public void onAdded(long time, World world) {
        super.onAdded(time, world);
        // Only local players get steering and input; remote players keep the constructor's plain
        // Sprite.
        if (getComponent(PlayerComponent.class).isLocal()) {
            // Local players are steered by input
            addComponents(new Sprite(new VelocityState(VelocityState.VelocityLevel.MEDIUM),
                    new PlayerSteering(this)));
            addComponents(new InputComponent(
                    new InputHandler(this, getComponent(PlayerComponent.class).input.getScheme())));
            getComponent(PlayerComponent.class).input.setScheme(Preferences.getInstance().controls.scheme);
        }
        // Every player gets a controller, local or not.
        setController(new PlayerController(this));
        world.add(new SpawnMarker(GridUtils.cellOf(this)));
        // Shields the new player for 5000 after it spawns.
        world.add(new SpawnShield(this, 5000.0f));
    }
}
