/*
 * Static collision handlers that PlayerState.onEvent calls for food, monster, portal and extension
 * triggers. Each checks the components involved before acting. The food and monster handlers end
 * by passing the pair to Entities.hitBy. The portal handler instead moves the player onto another
 * open portal of the same color and calls applyState(false) on both portals.
 */
package com.pelnoren.pacroyal.behavior.trigger;

import com.pelnoren.pacroyal.b.h.entity.ActionBehavior;
import com.pelnoren.pacroyal.b.h.entity.ColorSwitchBehavior;
import com.pelnoren.pacroyal.b.h.entity.PointsBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.SpawnPoint;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.Pair;
import com.pelnoren.pacroyal.geom.Vector2;

import java.util.ArrayList;
import java.util.Random;

public class TriggerHandlers {

    /**
     * Gathers every entity with a ColorSwitchBehavior whose color equals this entity's, then
     * returns the nearest one that is open, has an active Transform and is not this entity. With
     * fewer than two matches it returns null without measuring anything. It also returns null when
     * no other match passes the checks.
     */
    private static Entity findNearestPortal(Entity entity) {
        ArrayList<Entity> candidates = new ArrayList<>();

        for (Entity portal : entity.getLevel().getIndex().findByComponent(ColorSwitchBehavior.class)) {
            ColorSwitchBehavior colorSwitchBehavior = portal.getComponent(ColorSwitchBehavior.class);

            if (colorSwitchBehavior.getColor() == entity.getComponent(ColorSwitchBehavior.class).getColor()) {
                candidates.add(portal);
            }
        }

        Entity closest = null;
        double minDistance = Double.MAX_VALUE;

        if (candidates.size() > 1) {
            for (Entity candidate : candidates) {
                if (candidate.getId() == entity.getId()) continue;
                if (!candidate.getComponent(ColorSwitchBehavior.class).isOpen()) continue;
                if (!entity.hasActiveComponents(Transform.class) || !candidate.hasActiveComponents(Transform.class))
                    continue;

                Pair<Float, Float> position1 = entity.getComponent(Transform.class).getWorldPosition();
                Pair<Float, Float> position2 = candidate.getComponent(Transform.class).getWorldPosition();
                float distance = Vector2.distance(position1.a, position1.b, position2.a, position2.b);

                // Equal distances are resolved at random
                if (new Random().nextInt(2) % 2 == 0 ? distance < minDistance : distance <= minDistance) {
                    closest = candidate;
                    minDistance = distance;
                }
            }
        }

        return closest;
    }

    /**
     * Advances the player's spells by the food's points. If the player's action is ready, it
     * queues a pickup sound on the food, then lets the food be hit by the player. Nothing happens
     * when both arguments are the same entity.
     */
    public static void handleFoodPickup(Entity first, Entity second) {
        if (first.getId() != second.getId()) {

            if (first.hasActiveComponents(ActionBehavior.class)) {
                if (second.hasActiveComponents(PointsBehavior.class)) {
                    PointsBehavior points = second.getComponent(PointsBehavior.class);

                    first.getComponent(ActionBehavior.class).spells.advance(points.getPoints());
                }
            }

            if (first.getComponent(ActionBehavior.class).isReady()) {
                if (second.hasActiveComponents(TagsBehavior.class) && second.hasActiveComponents(SoundBehavior.class)) {
                    // PAC is checked before CHERRY, so food carrying both tags queues only
                    // POP_1_DOWN.
                    if (second.getComponent(TagsBehavior.class).hasTag("PAC")) {
                        SoundBehavior soundBehavior = second.getComponent(SoundBehavior.class);

                        soundBehavior.getSounds().add(SoundBehavior.SoundEvent.POP_1_DOWN);
                    } else if (second.getComponent(TagsBehavior.class).hasTag("CHERRY")) {
                        SoundBehavior soundBehavior = second.getComponent(SoundBehavior.class);

                        soundBehavior.getSounds().add(SoundBehavior.SoundEvent.CHERRY);
                    }
                }
            }

            Entities.hitBy(second, first);
        }
    }

    /**
     * Returns at once when the other entity's TimerBehavior reports inactive. Otherwise the
     * extension is valid only if isMarkerFree passes for PLAYER_SPAWN and no active MONSTER_SPAWN
     * point sits in the other entity's grid cell. A valid extension invokes the callback with true
     * when one is set. An invalid one calls nothing, so the callback never gets false from here.
     */
    public static void handleExtension(Entity first, Entity second, Trigger trigger) {
        if (second.hasActiveComponents(TimerBehavior.class)) {
            if (!second.getComponent(TimerBehavior.class).isActive()) {
                return;
            }
        }

        boolean validExtension = Entities.isMarkerFree(first, SpawnPoint.SpawnType.PLAYER_SPAWN);

        // A monster spawn in the target cell blocks the extension
        for (Entity other : first.getLevel().getSpatialIndex().entitiesAt(Entities.gridCellOf(second))) {
            SpawnPoint spawnPoint;
            if (other.hasActiveComponents(SpawnPoint.class)) {
                spawnPoint = other.getComponent(SpawnPoint.class);
            } else {
                continue;
            }

            if (spawnPoint.getType() == SpawnPoint.SpawnType.MONSTER_SPAWN) {
                validExtension = false;
                break;
            }
        }

        if (validExtension) {
            if (trigger.getCallback() != null) trigger.getCallback().invoke(true);
        }
    }

    /**
     * With a repeatable profile, a hit is recorded on the player's spells unless its TimerBehavior
     * reports inactive; a missing TimerBehavior counts as active. hitBy then runs with the player
     * first, whatever the profile.
     */
    public static void handleMonsterHit(Entity first, Entity second) {
        ActionBehavior actionBehavior;

        if (first.hasActiveComponents(ActionBehavior.class)) {
            actionBehavior = first.getComponent(ActionBehavior.class);

            if (actionBehavior.profile.isRepeatable()) {
                boolean isTriggerActive = true;

                if (first.hasActiveComponents(TimerBehavior.class)) {
                    if (!first.getComponent(TimerBehavior.class).isActive()) isTriggerActive = false;
                }

                if (isTriggerActive) actionBehavior.spells.registerHit();
            }
        }

        Entities.hitBy(first, second);
    }

    /**
     * Acts only when the player is on a cell center with active ActionBehavior and Transform and
     * the touched portal is open. If findNearestPortal gives a destination, the player moves onto
     * it and both portals get applyState(false). The PORTAL sound is queued on the destination
     * only while the player's action is ready.
     */
    public static void handlePortal(Entity first, Entity second) {
        if ((Entities.isOnCellCenter(first))) {
            if (first.hasActiveComponents(ActionBehavior.class, Transform.class)) {
                if (second.hasActiveComponents(ColorSwitchBehavior.class)) {
                    if (second.getComponent(ColorSwitchBehavior.class).isOpen()) {
                        Entity pipe = findNearestPortal(second);

                        if (pipe != null) {
                            Vector2 position = Entities.positionOf(pipe);

                            first.getComponent(Transform.class).setPosition(position);

                            second.getComponent(ColorSwitchBehavior.class).applyState(false);
                            pipe.getComponent(ColorSwitchBehavior.class).applyState(false);

                            if (pipe.hasActiveComponents(SoundBehavior.class)) {
                                if (first.getComponent(ActionBehavior.class).isReady()) {
                                    pipe.getComponent(SoundBehavior.class).getSounds().add(SoundBehavior.SoundEvent.PORTAL);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
