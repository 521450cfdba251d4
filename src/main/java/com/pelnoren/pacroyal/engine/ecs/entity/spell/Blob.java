package com.pelnoren.pacroyal.engine.ecs.entity.spell;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.engine.behavior.collision.CircleShape;
import com.pelnoren.pacroyal.engine.behavior.controller.spell.BlobController;
import com.pelnoren.pacroyal.engine.ecs.component.ColorComponent;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.DelayedNotifyAction;
import com.pelnoren.pacroyal.engine.ecs.component.action.FadeAction;
import com.pelnoren.pacroyal.engine.ecs.component.action.GrowAction;
import com.pelnoren.pacroyal.engine.ecs.component.collision.ColliderComponent;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.engine.geom.Palette;
import com.pelnoren.pacroyal.geom.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A green spell area that grows, fades out and then notifies; its BlobController sets the
 * behaviour.
 */
public class Blob extends Entity {

    public Blob(Vector2 position) {

        List<SpriteFrame> frames = new ArrayList<SpriteFrame>();
        // Frames "blob (1)" to "blob (16)"; at 120 per frame one loop takes 1920.
        for (int i = 1; i <= 16; i++) {
            frames.add(new SpriteFrame("blob (" + i + ")"));
        }

        // Rotation is random from 0 to 359. The sequence runs in order: grow at 0.001 up to 1.2,
        // fade to 0, then notify.
        addComponents(
                new ColliderComponent(new CircleShape(80.0f, "BLOB")),
                new Transform(position, new Random().nextInt(360)),
                new LayeredBehavior(GameAssets.TextureGroup.GAME_1, new SpriteFrame("blob (1)"), 0.0f,
                        LayeredBehavior.Layer.SPELL),
                new SelectorBehavior(new Animation("BLOB", 120.0f, frames.toArray(new SpriteFrame[0]))),
                new TagsBehavior("BLOB"),
                new ActionSequence(new GrowAction(this, 0.001f, 1.2f),
                        new FadeAction(this, 0.0f), new DelayedNotifyAction(this)),
                new ColorComponent(Palette.GREEN));

        // The controller is set last, after all components exist.
        setController(new BlobController(this));
    }
}
