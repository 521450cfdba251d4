/*
 * Builds a cherry item entity at a grid position, with a transform, an item-layer sprite, a CHERRY
 * trigger, high-point scoring, a timer, sound and an action sequence that starts with a
 * FillAction. The constructor then installs an anonymous State. When that State is entered, it
 * re-enables the sprite layer and replaces whatever actions are still queued with a DrainAction
 * followed by a DelayedDetachAction.
 */
package com.pelnoren.pacroyal.entity.fruit;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.behavior.state.State;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.PointsBehavior;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.DelayedDetachAction;
import com.pelnoren.pacroyal.b.h.entity.action.DrainAction;
import com.pelnoren.pacroyal.b.h.entity.action.FillAction;
import com.pelnoren.pacroyal.component.data.ShapeMapComponent;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Vector2;

public class CherryFruit extends Entity {
    public CherryFruit(Vector2 position) {
        // The timer gets Float.MAX_VALUE as its first argument, unlike the 30000f that PacPellet
        // passes. It also gets a new Vector2 built from position.a and position.b, so it does not
        // share the Vector2 object that the Transform holds. FillAction receives this while the
        // constructor is still running.
        addComponents(
                new Transform(position),
                new LayeredBehavior(
                        GameAssets.TextureGroup.GAME_1,
                        new SpriteFrame("cherry", ComponentRegistry.getInstance().positionComponent.cellSize),
                        0,
                        LayeredBehavior.Layer.ITEM
                ),
                new ShapeMapComponent(new Trigger(48, "CHERRY")),
                new PointsBehavior(PointsBehavior.PointLevel.HIGH_POINT),
                new TagsBehavior("CHERRY"),
                new TimerBehavior(
                        Float.MAX_VALUE,
                        new Vector2(position.a, position.b)
                ),
                new SoundBehavior(),
                new ActionSequence(
                        new FillAction(this, 0.01f, 1.1f)
                )
        );
        // Inside the anonymous class below, plain this means the State, so owner keeps a reference
        // to the cherry for onEnter to use.
        final Entity owner = this;
        setState(
                new State(this) {
                    @Override
                    public void onEnter(Entity entity) {
                        // The base entry logic runs first, and the cherry-specific steps follow
                        // it.
                        super.onEnter(entity);
                        // The guard keeps getComponent from being called when no LayeredBehavior
                        // is attached.
                        if(owner.hasComponents(LayeredBehavior.class))
                            owner.getComponent(LayeredBehavior.class).setEnabled(true);
                        // Replace the pending actions with a drain followed by a notification.
                        if(owner.hasActiveComponents(ActionSequence.class)) {
                            // The queue is cleared before appending, so a FillAction that has not
                            // finished cannot run ahead of the drain.
                            owner.getComponent(ActionSequence.class).getActions().clear();
                            owner.getComponent(ActionSequence.class).append(new DrainAction(owner, 0.1f, 0f), new DelayedDetachAction(owner));
                        }
                    }
                }
        );
    }

}
