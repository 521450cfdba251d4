/*
 * Creates a one-shot explosion at a point. It gets a nine-frame animation, a trigger of 160 tagged
 * EXPLOSION, a tag list naming PLAYER, CHERRY, PAC, BLOB and FIRE_BALL, and the EXPLODE sound.
 * After the components are attached, the animation is set to play once and to detach the entity
 * when it finishes. A DeathHandler is then set as its state.
 */
package com.pelnoren.pacroyal.engine.ecs.entity.spell;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.collision.handlers.DeathHandler;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.component.data.ShapeMapComponent;
import com.pelnoren.pacroyal.component.data.StringListComponent;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Vector2;

import java.util.ArrayList;
import java.util.List;

public class Explosion extends Entity {

    public Explosion(Vector2 position) {

        List<SpriteFrame> frames = new ArrayList<SpriteFrame>();
        // i runs 1 to 9 inclusive, giving "explosion (1)" through "explosion (9)".
        for (int i = 1; i <= 9; i++) {
            frames.add(new SpriteFrame("explosion (" + i + ")"));
        }
        Animation animation = new Animation("EXPLOSION", 40.0f, frames.toArray(new SpriteFrame[0]));

        addComponents(
                new Transform(position),
                new LayeredBehavior(GameAssets.TextureGroup.GAME_1, new SpriteFrame("explosion (1)"), 1.0f,
                        LayeredBehavior.Layer.SPELL),
                new SelectorBehavior(animation),
                new ShapeMapComponent(new Trigger(160.0f, "EXPLOSION")),
                new StringListComponent("PLAYER", "CHERRY", "PAC", "BLOB", "FIRE_BALL"),
                new TagsBehavior("EXPLOSION"),
                new SoundBehavior(new SoundBehavior.SoundEvent[]{SoundBehavior.SoundEvent.EXPLODE}));

        // Both settings change the SelectorBehavior that is already attached, so these lines must
        // follow addComponents.
        getComponent(SelectorBehavior.class).detachWhenFinished = true;
        getComponent(SelectorBehavior.class).getSelected().setLooping(false);
        // The DeathHandler is created only after the animation settings are in place.
        setState(new DeathHandler(this));
    }
}
