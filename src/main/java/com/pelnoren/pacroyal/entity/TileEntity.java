/*
 * A purely visual floor tile: a position plus a sprite on the tile layer, sized to the grid cell.
 */
package com.pelnoren.pacroyal.entity;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.geom.Vector2;

public class TileEntity extends Entity {

    public TileEntity(Vector2 point, String region) {
        // Unlike walls and barriers, tiles get no tags and no trigger, so nothing here marks them
        // as blocking.
        addComponents(
                new Transform(point),
                new LayeredBehavior(GameAssets.TextureGroup.GAME_1, new SpriteFrame(region, ComponentRegistry.getInstance().positionComponent.cellSize, 1), 1f, LayeredBehavior.Layer.TILE)
        );
    }

}
