/*
 * Each update, treats every entity with a StringListComponent as an emitter. For each tag it
 * lists, every circle of the emitter is tested against every circle of each entity carrying that
 * tag. Both circles are rescaled to their sprite scale first. On overlap, only the emitter's state
 * receives onEvent, so two entities react to each other only if each lists the other's tag. The
 * arguments are passed in this order: the other entity, that entity's shape, then the emitter's
 * shape.
 */
package com.pelnoren.pacroyal.system;

import com.pelnoren.pacroyal.engine.EntityRegistry;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.component.data.ShapeMapComponent;
import com.pelnoren.pacroyal.component.data.StringListComponent;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.Vector2;

import java.util.List;

public class CollisionSystem extends EntitySystem {
    public CollisionSystem(EntitySystem... systems) {
        super(systems);
    }

    private boolean circlesOverlap(Entity a, Trigger bound1, Entity b, Trigger bound2) {
        float r1 = bound1.getRadius();
        float r2 = bound2.getRadius();

        // A circle with radius zero or below never overlaps anything.
        if (r1 <= 0 || r2 <= 0) {
            return false;
        }

        Vector2 entity1Position;
        Vector2 entity2Position;

        // A (0,0) origin means the circle sits on the entity's position. Any other origin is
        // resolved by Entities.rotatedOffset, so offset circles follow the entity's rotation.
        if (bound1.getOrigin().a == 0 && bound1.getOrigin().b == 0) {
            entity1Position = Entities.positionOf(a);
        } else {
            entity1Position = Entities.rotatedOffset(a, bound1.getOrigin());
        }

        if (bound2.getOrigin().a == 0 && bound2.getOrigin().b == 0) {
            entity2Position = Entities.positionOf(b);
        } else {
            entity2Position = Entities.rotatedOffset(b, bound2.getOrigin());
        }

        float x1 = entity1Position.a;
        float y1 = entity1Position.b;

        float x2 = entity2Position.a;
        float y2 = entity2Position.b;

        double dx = x1 - x2;
        double dy = y1 - y2;

        double cx = dx * dx;
        double cy = dy * dy;
        float radiusSum = r1 + r2;

        // Compares squared distance with the squared radius sum, avoiding a square root. Circles
        // that only touch do not count. Two radius-154 circles 300 apart give 90000 < 94864, which
        // is an overlap.
        return cx + cy < radiusSum * radiusSum;
    }

    // Scales the collision circle along with the entity's sprite
    private void applyScale(Entity entity, Trigger bound) {
        if (entity.hasActiveComponents(LayeredBehavior.class)) {
            // Radius and origin are recomputed from the base radius and base position on every
            // call, so repeated scaling never compounds. A base of 220 at scale 1.3 gives 286.
            bound.setRadius(bound.getBaseRadius() * entity.getComponent(LayeredBehavior.class).getScale());
            bound.getOrigin().a = bound.getPosition().a * entity.getComponent(LayeredBehavior.class).getScale();
            bound.getOrigin().b = bound.getPosition().b * entity.getComponent(LayeredBehavior.class).getScale();
        }
    }

    @Override
    public void initialize(GameWorld world, EntityRegistry engine) {
        super.initialize(world, engine);
    }

    @Override
    public void update(float delta) {
        // The emitter list is fetched fresh each update.
        List<Entity> emitters = engine.findByComponent(StringListComponent.class);

        for (int index = 0, size = emitters.size(); index < size; index++) {
            Entity entity1 = emitters.get(index);
            checkCollisions(entity1, delta);
        }
    }

    public void checkCollisions(Entity entity1, float delta) {
        if (entity1.hasActiveComponents(ShapeMapComponent.class)) {
            for (String tag : entity1.getComponent(StringListComponent.class).items) {
                // Candidates are looked up through the emitter's own level.
                for (Entity entity2 : entity1.getLevel().findByTag(tag)) {
                    for (Trigger bound1 : entity1.getComponent(ShapeMapComponent.class).getShapes().values()) {
                        // Pairs with equal getId are skipped, including an entity paired with
                        // itself.
                        if (entity1.getId() != entity2.getId()) {
                            for (Trigger bound2 : entity2.getComponent(ShapeMapComponent.class).getShapes().values()) {
                                // Shapes are rescaled per pair, just before testing. The Trigger
                                // objects are changed in place, so they keep the last scale
                                // applied.
                                if (entity2.hasActiveComponents(ShapeMapComponent.class) && entity1.hasActiveComponents(ShapeMapComponent.class)) {
                                    applyScale(entity1, bound1);
                                    applyScale(entity2, bound2);

                                    if (circlesOverlap(entity1, bound1, entity2, bound2)) {
                                        // Each overlapping pair of circles raises its own event.
                                        // An emitter can therefore get several calls for one
                                        // entity in the same update.
                                        entity1.getState().onEvent(entity2, bound2, bound1);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
