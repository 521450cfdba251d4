/*
 * A marker entity with only a position and the SPAWN_EXIT tag, carrying no sprite, shape or sound.
 */
package com.pelnoren.pacroyal.entity;

import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.geom.Vector2;

public class SpawnExitEntity extends Entity {

    public SpawnExitEntity(Vector2 point) {
        addComponents(
                new Transform(point),
                new TagsBehavior("SPAWN_EXIT")
        );
    }

}
