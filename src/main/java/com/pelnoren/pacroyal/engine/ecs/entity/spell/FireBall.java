/*
 * Builds a moving fire ball at a point, heading along a grid direction. It gets a four-frame
 * animation and a trigger of 30 tagged FIRE_BALL with an offset of (0, -60). Its tag list includes
 * WALL and BARRIER, unlike Explosion's. It moves at MEDIUM speed, gives NO_POINT, plays FIRE and
 * runs a fill action. The direction goes to the Movement after the components are attached, and a
 * FireBallHandler is set as state last.
 */
package com.pelnoren.pacroyal.engine.ecs.entity.spell;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.collision.handlers.FireBallHandler;
import com.pelnoren.pacroyal.velocity.VelocityState;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.PointsBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.FillAction;
import com.pelnoren.pacroyal.component.data.ShapeMapComponent;
import com.pelnoren.pacroyal.component.data.StringListComponent;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Vector2;

import java.util.ArrayList;
import java.util.List;

public class FireBall extends Entity {

    /**
     * The GridPos is handed straight to Movement.setDirection, whereas Pickup negates its cell
     * into a Vector2 itself.
     */
    public FireBall(Vector2 position, GridPos direction) {

        List<SpriteFrame> frames = new ArrayList<SpriteFrame>();
        // i runs 1 to 4 inclusive, giving "fire_ball (1)" through "fire_ball (4)".
        for (int i = 1; i <= 4; i++) {
            frames.add(new SpriteFrame("fire_ball (" + i + ")"));
        }
        Animation animation = new Animation("FIRE_BALL", 40.0f, frames.toArray(new SpriteFrame[0]));

        // The fill uses step 0.03 toward 1.0, thirty times the Blob's 0.001 step. The
        // LayeredBehavior starts at 0.0f, the same starting value the Blob uses.
        addComponents(
                new Transform(position),
                new LayeredBehavior(GameAssets.TextureGroup.GAME_1, new SpriteFrame("fire_ball (1)"), 0.0f,
                        LayeredBehavior.Layer.SPELL),
                new SelectorBehavior(animation),
                new ShapeMapComponent(new Trigger(30.0f, "FIRE_BALL",
                        new Vector2(0.0f, -60.0f), null)),
                new StringListComponent("PLAYER", "CHERRY", "PAC", "WALL", "BARRIER", "BLOB"),
                new Movement(new VelocityState(VelocityState.VelocityLevel.MEDIUM)),
                new TagsBehavior("FIRE_BALL"),
                new PointsBehavior(PointsBehavior.PointLevel.NO_POINT),
                new SoundBehavior(new SoundBehavior.SoundEvent[]{SoundBehavior.SoundEvent.FIRE}),
                new ActionSequence(new FillAction(this, 0.03f, 1.0f)));

        // Must follow addComponents, since the Movement is fetched here; direction is a grid step
        // such as (1, 0).
        getComponent(Movement.class).setDirection(direction);
        // The state is set after the Movement has its direction, so the handler starts on an
        // entity that is already aimed.
        setState(new FireBallHandler(this));
    }
}
