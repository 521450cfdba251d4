/*
 * Builds the pellet item with the same component layout as the cherry. It differs in using the
 * "pac" sprite, a trigger of 24 tagged PAC, low-point scoring, a 30000f timer and a fill target of
 * 0.6f. Its behaviour after creation comes from PowerState.
 */
package com.pelnoren.pacroyal.entity.fruit;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.behavior.state.PowerState;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.PointsBehavior;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.FillAction;
import com.pelnoren.pacroyal.component.data.ShapeMapComponent;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Vector2;

public class PacPellet extends Entity {

    /**
     * FillAction and PowerState are both handed this before construction ends.
     */
    public PacPellet(Vector2 position) {
        addComponents(
                new Transform(position),
                new LayeredBehavior(
                        GameAssets.TextureGroup.GAME_1,
                        new SpriteFrame("pac", ComponentRegistry.getInstance().positionComponent.cellSize),
                        0,
                        LayeredBehavior.Layer.ITEM
                ),
                new ShapeMapComponent(new Trigger(24, "PAC")),
                new PointsBehavior(PointsBehavior.PointLevel.LOW_POINT),
                new TagsBehavior("PAC") ,
                new TimerBehavior(
                        30000f,
                        new Vector2(position.a, position.b)
                ),
                new SoundBehavior(),
                new ActionSequence(
                        new FillAction(this, 0.01f, 0.6f)
                )
        );
        // setState runs after addComponents, so every component listed above is already attached
        // when PowerState is built with this pellet.
        setState(new PowerState(this));
    }

}
