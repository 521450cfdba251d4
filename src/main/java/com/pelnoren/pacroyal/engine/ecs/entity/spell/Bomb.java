package com.pelnoren.pacroyal.engine.ecs.entity.spell;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.engine.behavior.collision.CircleShape;
import com.pelnoren.pacroyal.engine.behavior.controller.spell.BombController;
import com.pelnoren.pacroyal.engine.ecs.component.ColorComponent;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.engine.ecs.component.SoundComponent;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.engine.ecs.component.action.GrowAction;
import com.pelnoren.pacroyal.engine.ecs.component.collision.ColliderComponent;
import com.pelnoren.pacroyal.component.timer.DestroyListener;
import com.pelnoren.pacroyal.engine.ecs.component.timer.DestroyTimer;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.engine.geom.Palette;
import com.pelnoren.pacroyal.geom.Vector2;

public class Bomb extends Entity {

    public Bomb(Vector2 position) {

        // Two fuse frames at 80 each give a cycle of 160, looped below.
        Animation animation = new Animation("BOMB", 80.0f,
                new SpriteFrame("bomb (1)"), new SpriteFrame("bomb (2)"));
        // Inside the anonymous listener "this" is the listener, so the bomb needs its own
        // reference.
        Bomb bomb = this;

        // The sprite sits 20 right of the given point, and the collider is offset by (-25, -10)
        // from it.
        addComponents(
                new Transform(new Vector2(position.x.floatValue() + 20.0f, position.y.floatValue())),
                new ColliderComponent(new CircleShape(70.0f, "BOMB",
                        new Vector2(-25.0f, -10.0f), null)),
                new LayeredBehavior(GameAssets.TextureGroup.GAME_1, new SpriteFrame("bomb (2)"), 0.2f,
                        LayeredBehavior.Layer.SPELL),
                new SelectorBehavior(animation),
                new TagsBehavior("BOMB"),
                new DestroyTimer(1700.0f, new DestroyListener() {
                    @Override
                    public void onDestroy() {
                        // Fires after 1700; by then the controller set on the last line of the
                        // constructor exists.
                        bomb.getController().setTriggered(true);
                    }
                }),
                new SoundComponent(new SoundComponent.Sound[]{SoundComponent.Sound.FUSE}),
                new ActionSequence(new GrowAction(this, 0.017f, 4.0f)),
                new ColorComponent(Palette.BLACK));

        // Loops the fuse until the timer sets the trigger.
        getComponent(SelectorBehavior.class).getCurrentAnimation().setLooping(true);
        setController(new BombController(this));
    }
}
