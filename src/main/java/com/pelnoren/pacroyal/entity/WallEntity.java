/*
 * A static wall cell: a sprite on the wall layer sized to the grid cell, the WALL and BLOCK tags,
 * and a trigger of size 48 typed WALL.
 */
package com.pelnoren.pacroyal.entity;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.component.data.ShapeMapComponent;
import com.pelnoren.pacroyal.geom.Vector2;

public class WallEntity extends Entity {

    public WallEntity(Vector2 point, String region) {
        // Shares the BLOCK tag and the trigger size 48 with BarrierEntity, but it has no switch,
        // selector, sound or door state, so nothing here lets it open.
        addComponents(
                new Transform(point),
                new LayeredBehavior(GameAssets.TextureGroup.GAME_1, new SpriteFrame(region, ComponentRegistry.getInstance().positionComponent.cellSize), 1f, LayeredBehavior.Layer.WALL),
                new TagsBehavior("WALL", "BLOCK"),
                new ShapeMapComponent(new Trigger(48f, "WALL"))
        );
    }

}
