/*
 * Builds a barrier cell that blocks movement and can show an open or a closed sprite. Its color
 * comes from the region name and picks both sprites. It carries a timed switch, a selector over
 * the two animations, the BARRIER and BLOCK tags, a trigger of size 48 and sound. A door state
 * then replaces the default state.
 */
package com.pelnoren.pacroyal.entity;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.behavior.state.DoorState;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimedSwitchBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.component.data.ShapeMapComponent;
import com.pelnoren.pacroyal.geom.Vector2;

public class BarrierEntity extends Entity {

    /**
     * The region must contain at least two whitespace-separated words, or reading the second word
     * throws; for a region "barrier red" the color is "red".
     */
    public BarrierEntity(Vector2 position, String region) {

        // the second word of the region name selects the barrier variant
        String color = region.split("\\s+")[1];

        // Each animation is a single frame sized to the grid cell and named from the color, with
        // duration Float.MAX_VALUE; the selector below receives both.
        Animation open = new Animation(
                "OPEN",
                Float.MAX_VALUE,
                new SpriteFrame(
                        "barrier_open " + color,
                        ComponentRegistry.getInstance().positionComponent.cellSize));

        Animation close = new Animation(
                "CLOSE",
                Float.MAX_VALUE,
                new SpriteFrame(
                        "barrier " + color,
                        ComponentRegistry.getInstance().positionComponent.cellSize));

        // Entity keys components by class, so only one component of each class can be attached.
        addComponents(
                new Transform(position),
                new LayeredBehavior(GameAssets.TextureGroup.GAME_1, new SpriteFrame(region, ComponentRegistry.getInstance().positionComponent.cellSize), 1f, LayeredBehavior.Layer.WALL),
                new TimedSwitchBehavior(2000f),
                new SelectorBehavior(open, close),
                new TagsBehavior("BARRIER", "BLOCK"),
                new ShapeMapComponent(new Trigger(48f, "BARRIER")),
                new SoundBehavior()
        );
        // Set after the components are attached, replacing the default State that Entity creates.
        setState(new DoorState(this));
    }

}
