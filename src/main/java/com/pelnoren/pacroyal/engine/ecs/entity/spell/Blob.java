/*
 * Spawns a spell area at a given point. It gets a trigger of 80 tagged BLOB, a sixteen-frame
 * animation, a random rotation and a green ReferenceBehavior. An action sequence grows it, signals
 * and detaches it. A RandomMonsterHandler is attached as its state only after every component is
 * in place. Each call builds its own frame list and its own Random.
 */
package com.pelnoren.pacroyal.engine.ecs.entity.spell;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.collision.handlers.RandomMonsterHandler;
import com.pelnoren.pacroyal.b.h.entity.ReferenceBehavior;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.DelayedDetachAction;
import com.pelnoren.pacroyal.b.h.entity.action.DelayedSignalAction;
import com.pelnoren.pacroyal.b.h.entity.action.FillAction;
import com.pelnoren.pacroyal.component.data.ShapeMapComponent;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Colors;
import com.pelnoren.pacroyal.geom.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A green spell area that grows, signals and then detaches; its RandomMonsterHandler sets the
 * behaviour.
 */
public class Blob extends Entity {

    public Blob(Vector2 position) {

        List<SpriteFrame> frames = new ArrayList<SpriteFrame>();
        // The loop is inclusive at both ends, giving "blob (1)" through "blob (16)", and "blob
        // (1)" is also the LayeredBehavior's starting frame.
        for (int i = 1; i <= 16; i++) {
            frames.add(new SpriteFrame("blob (" + i + ")"));
        }

        // Rotation is random from 0 to 359. The sequence runs in order: grow at 0.001 up to 1.2,
        // signal the handler, then detach.
        addComponents(
                new ShapeMapComponent(new Trigger(80.0f, "BLOB")),
                new Transform(position, new Random().nextInt(360)),
                new LayeredBehavior(GameAssets.TextureGroup.GAME_1, new SpriteFrame("blob (1)"), 0.0f,
                        LayeredBehavior.Layer.SPELL),
                new SelectorBehavior(new Animation("BLOB", 120.0f, frames.toArray(new SpriteFrame[0]))),
                new TagsBehavior("BLOB"),
                new ActionSequence(new FillAction(this, 0.001f, 1.2f),
                        new DelayedSignalAction(this, 0.0f), new DelayedDetachAction(this)),
                new ReferenceBehavior(Colors.GREEN));

        // This comes after addComponents, so the handler is created when every component above is
        // already on the entity.
        setState(new RandomMonsterHandler(this));
    }
}
