package com.pelnoren.pacroyal.engine.ecs.entity.pickup;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.FadeOutAction;
import com.pelnoren.pacroyal.b.h.entity.action.DelayedDetachAction;
import com.pelnoren.pacroyal.b.h.entity.action.WaitAction;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Vector2;

/**
 * Extends Entity, not Pickup, so it keeps the caller's rotation and gets no Movement or drift.
 */
public class FootprintPickup extends Entity {

    public enum Side {
        LEFT, RIGHT
    }

    public FootprintPickup(Vector2 position, float rotation, FootprintPickup.Side side) {

        // The default covers a null side; LEFT sets the same frame again.
        String frame = "feet (1)";
        if (side == Side.LEFT) {
            frame = "feet (1)";
        } else if (side == Side.RIGHT) {
            frame = "feet (2)";
        }

        // The actions run in order: the 400 wait first, then the fade action, then the delayed
        // detach.
        this.addComponents(
                new Transform(position, rotation),
                new LayeredBehavior(GameAssets.TextureGroup.GAME_3, new SpriteFrame(frame), 0.5f, LayeredBehavior.Layer.ITEM),
                new TagsBehavior("PARTICLE"),
                new ActionSequence(new WaitAction(400f), new FadeOutAction(this, 3, 0), new DelayedDetachAction(this)));
    }
}
