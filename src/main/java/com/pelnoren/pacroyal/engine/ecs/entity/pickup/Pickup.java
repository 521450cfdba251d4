package com.pelnoren.pacroyal.engine.ecs.entity.pickup;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.velocity.VelocityState;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.FadeOutAction;
import com.pelnoren.pacroyal.b.h.entity.action.DelayedDetachAction;
import com.pelnoren.pacroyal.b.h.entity.action.WaitAction;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Vector2;

import java.util.Random;

/**
 * Base for collectible effects; subclasses only choose the sprite frame.
 */
public abstract class Pickup extends Entity {

    public Pickup(Vector2 position, GridPos cell, String sprite) {

        // Rotation is random from 0 to 359; the sequence waits 100, then runs the fade and
        // detach actions in order.
        addComponents(
                new Transform(position, new Random().nextInt(360)),
                new LayeredBehavior(
                        GameAssets.TextureGroup.GAME_3,
                        new SpriteFrame(sprite),
                        0.25f,
                        LayeredBehavior.Layer.PORTAL),
                new TagsBehavior("PARTICLE"),
                new Movement(
                        new VelocityState(VelocityState.VelocityLevel.LOW)),
                new ActionSequence(
                        new WaitAction(100f),
                        new FadeOutAction(this, 5, 0),
                        new DelayedDetachAction(this)));

        // Moves opposite to the given cell offset, so cell (1, -2) gives (-1, 2). Must run after
        // addComponents, since the Movement is fetched here.
        this.getComponent(Movement.class).direction = new Vector2(-cell.a, -cell.b);
    }
}
