/*
 * A timed effect for a shooting monster. Each tick adds delta to a timer while the monster spawn
 * marker is free. Once the timer reaches 2000 and the owner has Transform and Movement, it walks
 * up to ten cells along the owner's direction and stops at the first wall or switch. When an
 * entity with an ActionBehavior stands on a scanned cell, it spawns a FireBall at the owner's
 * position heading that way. invoke does nothing, and reset zeroes the timer.
 */
package com.pelnoren.pacroyal.module;

import com.pelnoren.pacroyal.b.h.entity.ActionBehavior;
import com.pelnoren.pacroyal.b.h.entity.SpawnPoint;
import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimedSwitchBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.engine.ecs.entity.spell.FireBall;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.GridPos;

import java.util.ArrayList;

/**
 * Fires a fireball along the movement's current direction when an entity with an ActionBehavior
 * stands in clear line within 10 cells. The timer only counts while the monster-spawn marker is
 * free.
 */
public class FireBallShooter extends TimedEffect {

    /**
     * Kept across ticks; only a shot or reset sets it back to 0.
     */
    private float shotTimer = 0;

    public FireBallShooter(Entity owner) {
        super(owner);
    }

    @Override
    public void invoke(boolean active) {

    }

    @Override
    public void tick(float delta) {

        if (Entities.isMarkerFree(owner, SpawnPoint.SpawnType.MONSTER_SPAWN)) {

            // The timer pauses while the marker is taken. It is not reset, so it carries on from
            // the same value afterwards.
            shotTimer += delta;

            // spawn a fireball
            if (shotTimer >= 2000f &&
                    owner.hasActiveComponents(Transform.class, Movement.class)) {

                // Rounded from the movement's float direction; with (0,0) every step of the scan
                // looks at the owner's own cell.
                GridPos direction = owner.getComponent(Movement.class).getDirection();
                GridPos spawner = Entities.gridCellOf(owner);
                // The target cells are collected once per tick, before the walk, so the scan
                // compares against this list.
                ArrayList<GridPos> targets = new ArrayList<>();
                for (Entity target : owner.getLevel().findByComponent(ActionBehavior.class)) {
                    targets.add(Entities.gridCellOf(target));
                }

                // Checks cells 1 to 10 away from the owner. For example, from (3,4) facing (1,0)
                // it checks (4,4) through (13,4).
                for (int i = 1; i <= 10; i++) {
                    // project a point along the monster's current direction
                    GridPos cell = new GridPos(spawner.a + direction.a * i, spawner.b + direction.b * i);

                    // The first blocking cell ends the scan, so targets behind a wall or a switch
                    // are never seen.
                    if (isBlocked(cell)) {
                        // The block test comes before the target test, so a target on a blocking
                        // cell is not hit either.
                        break;
                    }

                    for (GridPos target : targets) {
                        // A match uses GridPos.equals; several targets on one cell still give one
                        // fireball because of the return.
                        if (target.equals(cell)) {
                            owner.getLevel().addEntity(
                                    new FireBall(Entities.positionOf(owner), direction)
                            );
                            // The timer resets only after a shot. Until a target lines up, it
                            // stays at 2000 or more and the scan runs every tick. One shot a tick.
                            shotTimer = 0;
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Determine whether the given cell holds a wall or another blocking entity
     * @param cell the cell to check
     * @return true if the cell is blocked
     */
    private boolean isBlocked(GridPos cell) {

        // Any entity on the cell can block; the first one with a WALL tag or a TimedSwitchBehavior
        // returns true.
        for (Entity entity : owner.getLevel().getSpatialIndex().entitiesAt(cell)) {

            if (entity.hasActiveComponents(TagsBehavior.class) &&
                    entity.getComponent(TagsBehavior.class).hasTag("WALL")) {
                return true;
            }

            // This uses hasComponents rather than hasActiveComponents, so such an entity blocks
            // even when its component is inactive.
            if (entity.hasComponents(TimedSwitchBehavior.class)) {
                // the monster's vision is blocked
                return true;
            }
        }

        return false;
    }

    @Override
    public void reset() {
        // Only the timer is zeroed; the scan keeps no other state between ticks.
        shotTimer = 0;
    }
}
