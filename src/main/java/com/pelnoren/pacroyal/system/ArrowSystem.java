/*
 * Each update, places two kinds of pointer entities around the active player. One is the player's
 * direction arrow, set 150 units along the current swipe. The others are the monster arrows, each
 * set 110 units from the player toward its monster and rotated to face it. Arrows are found as the
 * image of Registry entries "DIRECTION_ARROW" and "ARROW". setActive only governs the direction
 * arrow. When no player is active, every monster arrow is hidden and the direction arrow is left
 * unchanged.
 */
package com.pelnoren.pacroyal.system;

import com.pelnoren.pacroyal.engine.EntityRegistry;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.engine.SwipeInput;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Pair;
import com.pelnoren.pacroyal.geom.Vector2;

public class ArrowSystem extends EntitySystem {
    /**
     * Starts true. When false, the next update hides the direction arrow instead of moving it.
     */
    private boolean active;

    public ArrowSystem() {
        active = true;
    }

    // Angle in degrees measured clockwise from the upward direction
    private float angleBetween(Vector2 origin, Vector2 destination) {
        float dx = destination.a - origin.a;
        float dy = destination.b - origin.b;
        // atan2(dx, -dy) gives 0 when the destination has a smaller b. From (0,0), the destination
        // (0,-10) gives 0, (10,0) gives 90 and (0,10) gives 180.
        return (float) Math.toDegrees(Math.atan2(dx, -dy));
    }

    private void updateDirectionArrow() {
        // Without an active player nothing is changed, so the arrow keeps its last position and
        // visibility.
        Entity flag = Entities.findActivePlayer(engine);
        if (flag == null) {
            return;
        }

        if (flag.hasActiveComponents(Registry.class) && flag.getComponent(Registry.class).getEntries().containsKey("DIRECTION_ARROW")) {
            final float length = 150;
            Entity arrow = flag.getComponent(Registry.class).getEntries().get("DIRECTION_ARROW").getImage();
            if (arrow.hasComponents(LayeredBehavior.class)) {
                if (active) {
                    Vector2 position = Entities.positionOf(flag);
                    // The swipe direction is turned into a grid offset whose parts scale the 150
                    // length.
                    GridPos direction = Entities.offsetOf(SwipeInput.getInstance().getSwipeDirection());
                    // Offset (1, 0) puts the arrow 150 to the right.
                    Vector2 arrowPosition = new Vector2(position.a + direction.a * length,
                            position.b + direction.b * length);
                    // A (0,0) offset means no swipe. The arrow is hidden but still moved onto the
                    // player's position.
                    arrow.getComponent(LayeredBehavior.class).setEnabled(
                            !(Math.abs(direction.a) == 0 && Math.abs(direction.b) == 0));
                    arrow.getComponent(Transform.class).setPosition(arrowPosition);
                    arrow.getComponent(Transform.class).setRotation(angleBetween(position, arrowPosition));
                } else {
                    arrow.getComponent(LayeredBehavior.class).setEnabled(false);
                }
            }
        }
    }

    private void updateMonsterArrows() {
        Entity flag = Entities.findActivePlayer(engine);
        if (flag != null) {
            Vector2 flagPos = Entities.positionOf(flag);

            for (Entity monster : engine.findByTag("MONSTER")) {
                Vector2 monsterPos = Entities.positionOf(monster);
                // The negation here cancels against -sin below, so direction becomes (cos θ, sin
                // θ), the unit vector toward the monster. A monster straight along +b gives θ =
                // 90° and direction (0,1), so its arrow sits at the player's b + 110.
                double angle = Math.atan2((monsterPos.b - flagPos.b), (monsterPos.a - flagPos.a));
                angle = -angle;

                Pair<Double, Double> direction = new Pair<>(Math.cos(angle), -Math.sin(angle));

                if (monster.hasActiveComponents(Registry.class) && monster.getComponent(Registry.class).getEntries().containsKey("ARROW")) {
                    Entity arrow = monster.getComponent(Registry.class).getEntries().get("ARROW").getImage();
                    arrow.getComponent(Transform.class).setPosition(flagPos.a + direction.a.floatValue() * 110, flagPos.b + direction.b.floatValue() * 110);

                    // This uses the same angle convention as the direction arrow, so monster
                    // arrows point outward from the player.
                    arrow.getComponent(Transform.class).setRotation(angleBetween(flagPos, monsterPos));

                    if (arrow.hasComponents(LayeredBehavior.class)) {
                        // Re-enables arrows that were hidden while no player was active.
                        arrow.getComponent(LayeredBehavior.class).setEnabled(true);
                    }
                }
            }
        } else {
            // With no player, every monster arrow that has a LayeredBehavior is switched off.
            for (Entity monster : engine.findByTag("MONSTER")) {
                if (monster.hasActiveComponents(Registry.class) && monster.getComponent(Registry.class).getEntries().containsKey("ARROW")) {
                    Entity arrow = monster.getComponent(Registry.class).getEntries().get("ARROW").getImage();
                    if (arrow.hasComponents(LayeredBehavior.class)) {
                        arrow.getComponent(LayeredBehavior.class).setEnabled(false);
                    }
                }
            }
        }
    }

    @Override
    public void initialize(GameWorld world, EntityRegistry engine) {
        super.initialize(world, engine);
    }

    @Override
    public void update(float delta) {
        updateDirectionArrow();
        updateMonsterArrows();
    }

    /**
     * Affects only the direction arrow. Monster arrows ignore this flag.
     */
    public void setActive(boolean active) {
        this.active = active;
    }
}
