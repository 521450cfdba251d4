/*
 * Each time the accumulated delta reaches the interval of 10000, picks one CHERRY_SPAWN point at
 * random and adds a CherryFruit at its position. Only points whose grid cell holds no
 * CHERRY-tagged entity are candidates. elapsed restarts at 0 in initialize and after each attempt.
 */
package com.pelnoren.pacroyal.system;

import com.pelnoren.pacroyal.engine.EntityRegistry;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.b.h.entity.SpawnPoint;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.entity.fruit.CherryFruit;
import com.pelnoren.pacroyal.geom.Entities;

import java.util.ArrayList;
import java.util.Random;

public class SpawnSystem extends EntitySystem {
    private float elapsed;
    private float interval;

    public SpawnSystem() {
        interval = 10_000;
    }

    @Override
    public void initialize(GameWorld world, EntityRegistry engine) {
        super.initialize(world, engine);
        elapsed = 0;
    }

    @Override
    public void update(float delta) {
        elapsed += delta;

        // The overshoot is dropped. Going from 9995 to 10011 resets elapsed to 0, not 11.
        if (elapsed >= interval) {
            elapsed = 0;
            Random rng = new Random();
            ArrayList<Entity> cherrySpawns = new ArrayList<>();
            for (Entity spawn : engine.getIndex().findByComponent(SpawnPoint.class)) {
                if (spawn.getComponent(SpawnPoint.class).getType() == SpawnPoint.SpawnType.CHERRY_SPAWN) {
                    boolean valid = true;

                    // Only free cells without a cherry can spawn a new one
                    if (spawn.hasActiveComponents(Transform.class)) {
                        for (Entity entity : engine.getSpatialIndex().entitiesAt(Entities.gridCellOf(spawn))) {
                            if (entity.hasComponents(TagsBehavior.class) && entity.getComponent(TagsBehavior.class).hasTag("CHERRY")) {
                                valid = false;
                                break;
                            }
                        }

                        if (valid) {
                            cherrySpawns.add(spawn);
                        }
                    }
                }
            }

            // When every cell is taken, no cherry appears and the next attempt waits a full
            // interval.
            if (!cherrySpawns.isEmpty()) {
                Entity entity = cherrySpawns.get(rng.nextInt(cherrySpawns.size()));
                engine.addEntity(new CherryFruit(Entities.positionOf(entity)));
            }
        }
    }
}
