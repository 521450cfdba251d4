/*
 * A marker entity that combines a position, a spawn point of the given type and the SPAWN tag,
 * with no sprite or collision shape.
 */
package com.pelnoren.pacroyal.entity;

import com.pelnoren.pacroyal.b.h.entity.SpawnPoint;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.geom.Vector2;

public class SpawnerEntity extends Entity {

    public SpawnerEntity(Vector2 point, SpawnPoint.SpawnType type) {
        addComponents(
                new Transform(point),
                new SpawnPoint(type),
                new TagsBehavior("SPAWN")
        );
    }

}
