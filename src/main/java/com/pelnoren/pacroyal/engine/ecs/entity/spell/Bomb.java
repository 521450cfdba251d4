/*
 * Builds a bomb that loops a two-frame animation, plays the FUSE sound and runs a fill action up
 * to 4.0. A CountdownComponent of 1700 calls its listener at the end, and the listener opens the
 * bomb's state. That state is the BombHandler set at the end of the constructor, so the callback
 * depends on the constructor having finished.
 */
package com.pelnoren.pacroyal.engine.ecs.entity.spell;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.collision.handlers.BombHandler;
import com.pelnoren.pacroyal.b.h.entity.ReferenceBehavior;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.FillAction;
import com.pelnoren.pacroyal.component.data.ShapeMapComponent;
import com.pelnoren.pacroyal.component.timer.CountdownListener;
import com.pelnoren.pacroyal.component.timer.CountdownComponent;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Colors;
import com.pelnoren.pacroyal.geom.Vector2;

public class Bomb extends Entity {

    public Bomb(Vector2 position) {

        Animation animation = new Animation("BOMB", 80.0f,
                new SpriteFrame("bomb (1)"), new SpriteFrame("bomb (2)"));
        // The anonymous listener needs a reference to the bomb, because inside the listener "this"
        // would mean the listener itself.
        Bomb bomb = this;

        // The Transform is shifted 20 along the first axis, so a spawn at (100, 50) becomes (120,
        // 50). The trigger of 70 gets its own offset of (-25, -10).
        addComponents(
                new Transform(new Vector2(position.a + 20.0f, position.b)),
                new ShapeMapComponent(new Trigger(70.0f, "BOMB",
                        new Vector2(-25.0f, -10.0f), null)),
                new LayeredBehavior(GameAssets.TextureGroup.GAME_1, new SpriteFrame("bomb (2)"), 0.2f,
                        LayeredBehavior.Layer.SPELL),
                new SelectorBehavior(animation),
                new TagsBehavior("BOMB"),
                new CountdownComponent(1700.0f, new CountdownListener() {
                    @Override
                    public void onCountdownEnd() {
                        // getState() is read only when the countdown ends, and by then the
                        // constructor has set the BombHandler.
                        bomb.getState().setOpen(true);
                    }
                }),
                new SoundBehavior(new SoundBehavior.SoundEvent[]{SoundBehavior.SoundEvent.FUSE}),
                new ActionSequence(new FillAction(this, 0.017f, 4.0f)),
                new ReferenceBehavior(Colors.BLACK));

        // The only animation given is the selected one, and looping makes bomb (1) and bomb (2)
        // repeat instead of stopping after one pass.
        getComponent(SelectorBehavior.class).getSelected().setLooping(true);
        // Set last; the countdown listener above reads this state when it fires.
        setState(new BombHandler(this));
    }
}
