/*
 * A Pickup that starts on the "dice (1)" sprite, gains an eight-frame dice animation through a
 * SelectorBehavior, and is drawn at scale 0.4.
 */
package com.pelnoren.pacroyal.engine.ecs.entity.pickup;

import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Vector2;

import java.util.ArrayList;
import java.util.List;

public class DicePickup extends Pickup {

    public DicePickup(Vector2 position, GridPos cell) {

        super(position, cell, "dice (1)");

        List<SpriteFrame> frames = new ArrayList<SpriteFrame>();
        // i runs 0 to 7, so the frames are "dice (1)" through "dice (8)".
        for (int i = 0; i < 8; i++) {
            frames.add(new SpriteFrame("dice (" + (i + 1) + ")"));
        }
        Animation animation = new Animation("PARTICLE", 80.0f, frames.toArray(new SpriteFrame[] {}));

        addComponents(
                new SelectorBehavior(animation));

        // This fetches the LayeredBehavior that Pickup's constructor added, so it must come after
        // super.
        getComponent(LayeredBehavior.class).setScale(0.4f);
    }
}
