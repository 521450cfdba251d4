package com.pelnoren.pacroyal.geom;

import com.pelnoren.pacroyal.engine.EntityRegistry;
import com.pelnoren.pacroyal.engine.SwipeInput;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.b.h.entity.ActionBehavior;
import com.pelnoren.pacroyal.b.h.entity.ReferenceBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.SpawnPoint;
import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimedSwitchBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.index.SpatialIndex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class Entities {

    /**
     * Calculate grid cell of entity.
     *
     * @param entity for that a cell should be calculated
     * @return grid cell
     */
    public static GridPos gridCellOf(Entity entity) {
        Vector2 position = positionOf(entity);
        return SpatialIndex.toCell(position);
    }

    /**
     * Calculate the color of an entity
     *
     * @param entity to check
     * @return color representing this entity
     */
    public static ByteColor colorOf(Entity entity) {
        // Yellow is the fallback when the entity has no ReferenceBehavior, active or not.
        ByteColor color = Colors.YELLOW;
        if (entity.hasComponents(ReferenceBehavior.class)) {
            ReferenceBehavior flagComponent = entity.getComponent(ReferenceBehavior.class);
            color = flagComponent.target;
        }
        return color;
    }

    /**
     * Calculate the direction of an entity.
     *
     * @param entity to check
     * @return direction/velocity as pair
     */
    public static GridPos velocityOf(Entity entity) {
        GridPos velocity = new GridPos(0, 0);
        // Entities without an active Sprite report (0,0).
        if (entity.hasActiveComponents(Movement.class)) {
            Movement movement = entity.getComponent(Movement.class);
            velocity = movement.getDirection();
        }
        return velocity;
    }

    /**
     * Calculate move offset of a swipe direction.
     *
     * @param direction to analyze
     * @return move offset in grid cells as pair
     */
    public static GridPos offsetOf(SwipeInput.SwipeDirection direction) {
        GridPos offset = new GridPos(0, 0);
        // Grid y grows downward, so UP decrements second; any other value, null included, gives
        // (0,0).
        if (direction == SwipeInput.SwipeDirection.UP) {
            offset.b--;
        } else if (direction == SwipeInput.SwipeDirection.DOWN) {
            offset.b++;
        } else if (direction == SwipeInput.SwipeDirection.LEFT) {
            offset.a--;
        } else if (direction == SwipeInput.SwipeDirection.RIGHT) {
            offset.a++;
        }
        return offset;
    }

    /**
     * Calculate the rotated position of an offset of an entity
     *
     * @param entity to rotate
     * @param offset offset as vector from the center of entity
     * @return rotated offset position with entity center as center of rotation
     */
    public static Vector2 rotatedOffset(Entity entity, Vector2 offset) {
        if (entity.hasActiveComponents(Transform.class)) {
            Vector2 origin = positionOf(entity);
            // The offset's y is flipped and the rotation negated. At rotation 0 the result is
            // origin plus offset: origin (10,10) and offset (2,3) give (12,13). At rotation 90 the
            // same input gives about (7,8).
            Vector2 offsetPos = new Vector2(origin.a + offset.a, origin.b - offset.b);
            double radians = Math.toRadians(entity.getComponent(Transform.class).getRotation() * -1);
            float x = (float) (origin.a + Math.cos(radians) * (offsetPos.a - origin.a) - Math.sin(radians) * (offsetPos.b - origin.b));
            float y = (float) (origin.b + Math.sin(radians) * (offsetPos.a - origin.a) - Math.cos(radians) * (offsetPos.b - origin.b));
            return new Vector2(x, y);
        }
        // Without an active Transform the result is (0,0), not the offset.
        return new Vector2(0, 0);
    }

    /**
     * Find flag with active state.
     *
     * @param entitiesManager to search at
     * @return entity with active flag
     */
    public static Entity findActivePlayer(EntityRegistry entitiesManager) {
        // Returns the first ready entity in index order, or null.
        for (Entity entity : entitiesManager.findByComponent(ActionBehavior.class)) {
            ActionBehavior flag = entity.getComponent(ActionBehavior.class);
            if (flag.isReady()) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Calculate the nearest entity with a specific tag.
     *
     * @param entity  to get distance from
     * @param tag to search for
     * @return nearest entity or null if none found
     */
    public static Entity findNearestTagged(Entity entity, String tag) {
        Entity nearest = null;
        double distance = Double.MAX_VALUE;
        for (Entity neighbor : entity.getLevel().findByTag(tag)) {
            // Skips entities sharing this entity's getId, which includes the entity itself.
            if (neighbor.hasActiveComponents(Transform.class) && neighbor.getId() != entity.getId()) {
                Vector2 neighborPosition = Entities.positionOf(neighbor);
                Vector2 entityPosition = Entities.positionOf(entity);
                float dist = Vector2.distance(entityPosition.a, entityPosition.b, neighborPosition.a, neighborPosition.b);
                // On an exact tie the later candidate wins only when the coin flip picks <=, so
                // equally distant entities are chosen at random.
                if (new Random().nextInt(2) % 2 == 0) {
                    if (dist < distance) {
                        nearest = neighbor;
                        distance = dist;
                    }
                } else {
                    if (dist <= distance) {
                        nearest = neighbor;
                        distance = dist;
                    }
                }
            }
        }
        return nearest;
    }

    /**
     * Calculate  the center position of an entity.
     *
     * @param entity to check
     * @return entity center position as pair
     */
    public static Vector2 positionOf(Entity entity) {
        // A fresh Vector2; (0,0) when there is no Transform, active or not.
        Vector2 position = new Vector2(0, 0);
        if (entity.hasComponents(Transform.class)) {
            position.a = entity.getComponent(Transform.class).getWorldPosition().a;
            position.b = entity.getComponent(Transform.class).getWorldPosition().b;
        }
        return position;
    }

    /**
     * Returns the Transform's rotation, or 0 without an active Transform.
     */
    public static float rotationOf(Entity entity) {
        if (entity.hasActiveComponents(Transform.class)) {
            return entity.getComponent(Transform.class).getRotation();
        }
        return 0;
    }

    /**
     * Calculate nearest entity with an action and an active timer whose cell holds
     * neither a player spawn point nor a timed switch.
     * @param entity to calculate distances to
     * @return nearest matching entity or null if none found
     */
    public static Entity findNearestPlayer(Entity entity) {
        Entity nearest = null;
        double distance = Double.MAX_VALUE;
        for (Entity neighbor : entity.getLevel().findByComponent(ActionBehavior.class)) {
            // The candidate's own cell must hold no player spawn point and no timed switch.
            if (neighbor.hasActiveComponents(Transform.class, TimerBehavior.class) && neighbor.getComponent(TimerBehavior.class).isActive() && entity.getId() != neighbor.getId() && isMarkerFree(neighbor, SpawnPoint.SpawnType.PLAYER_SPAWN)) {
                Vector2 neighborPosition = neighbor.getComponent(Transform.class).getWorldPosition();
                Vector2 entityPosition = Entities.positionOf(entity);
                float dist = Vector2.distance(entityPosition.a, entityPosition.b, neighborPosition.a, neighborPosition.b);
                if (new Random().nextInt(2) % 2 == 0) {
                    if (dist < distance) {
                        nearest = neighbor;
                        distance = dist;
                    }
                } else {
                    if (dist <= distance) {
                        nearest = neighbor;
                        distance = dist;
                    }
                }
            }
        }
        return nearest;
    }

    /**
     * Hit provided entity by another entity.
     *
     * @param entity that is hit
     * @param hitter entity that hits it
     */
    public static void hitBy(Entity entity, Entity hitter) {
        // A timed entity is re-added to the spatial index, which clears its previously stored
        // cells first.
        if (entity.hasActiveComponents(TimerBehavior.class)) {
            entity.getComponent(TimerBehavior.class).loseLife(hitter);
            entity.getLevel().getSpatialIndex().add(entity);
            entity.getLevel().getWorld().getRules().initBubbleFrames(entity);
        } else {
            // Otherwise it is deactivated instead.
            entity.deactivate();
            entity.getState().onDeparture(hitter);
        }
    }

    public static boolean isOnCellCenterX(Entity entity) {
        Vector2 position = positionOf(entity);
        // This is an exact float comparison against half a cell: with cell width 16, x = 24 is
        // centred but 24.01 is not. It never matches for negative x, because % keeps the sign (-8
        // % 16 is -8).
        return position.a % ComponentRegistry.getInstance().positionComponent.cellSize.a == ComponentRegistry.getInstance().positionComponent.cellSize.a / 2f;
    }

    public static boolean isOnCellCenter(Entity entity) {
        return isOnCellCenterX(entity) && isOnCellCenterY(entity);
    }

    public static boolean isOnCellCenterY(Entity entity) {
        Vector2 position = positionOf(entity);
        return position.b % ComponentRegistry.getInstance().positionComponent.cellSize.b == ComponentRegistry.getInstance().positionComponent.cellSize.b / 2f;
    }

    /**
     * @param entity to check
     * @return if the entity has allowed move offsets other than 0,0
     */
    public static boolean hasMovement(Entity entity) {
        List<GridPos> moves = entity.getLevel().getSpatialIndex().allowedMoves(entity);
        // False when no moves are listed (no active Transform and Sprite) or the only one is
        // (0,0).
        return !moves.isEmpty() && !(moves.size() == 1 && Math.abs(moves.get(0).a) == 0 && Math.abs(moves.get(0).b) == 0);
    }

    /**
     * Check if another entity with provided tag shares the grid cell of current entity.
     *
     * @param entity   to check
     * @param tag to search for
     * @return does the entity has neighbor with provided tag?
     */
    public static boolean hasTaggedNeighbor(Entity entity, String tag) {
        // Looks only at the entity's own cell, not adjacent ones; occupants with the same getId
        // are skipped.
        ArrayList<Entity> objects = entity.getLevel().getSpatialIndex().entitiesAt(Entities.gridCellOf(entity));
        for (Entity neighbor : objects) {
            if (neighbor.getId() != entity.getId() && neighbor.hasActiveComponents(TagsBehavior.class) && neighbor.getComponent(TagsBehavior.class).hasTag(tag)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calculate if entity has neighbor with provided spawn point type
     * @param entity to check
     * @param spawnType to search for
     * @return true if another entity with a spawn point of provided type shares the cell
     */
    public static boolean hasMarkerNeighbor(Entity entity, SpawnPoint.SpawnType spawnType) {
        // Same cell only; occupants with the same getId are skipped.
        ArrayList<Entity> objects = entity.getLevel().getSpatialIndex().entitiesAt(Entities.gridCellOf(entity));
        for (Entity neighbor : objects) {
            if (neighbor.getId() != entity.getId() && neighbor.hasActiveComponents(SpawnPoint.class) && neighbor.getComponent(SpawnPoint.class).getType() == spawnType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calculate if the cell of entity is free of spawn points of provided type and of timed switches.
     * @param entity to check
     * @param type to check for
     * @return false if the cell holds a spawn point of provided type or a timed switch
     */
    public static boolean isMarkerFree(Entity entity, SpawnPoint.SpawnType type) {
        GridPos position = Entities.gridCellOf(entity);
        ArrayList<Entity> objects = entity.getLevel().getSpatialIndex().entitiesAt(position);
        for (Entity neighbor : objects) {
            // The entity itself is not skipped, and timed switches count even when inactive.
            if ((neighbor.hasActiveComponents(SpawnPoint.class) && neighbor.getComponent(SpawnPoint.class).getType() == type) || neighbor.hasComponents(TimedSwitchBehavior.class)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isMoving(Entity entity) {
        GridPos direction = new GridPos(0, 0);
        if (entity.hasActiveComponents(Movement.class)) {
            direction = entity.getComponent(Movement.class).getDirection();
        }
        return Math.abs(direction.a) > 0 || Math.abs(direction.b) > 0;
    }


    /**
     * Remove parent of entity and deactivate provided entity.
     *
     * @param entity to detach from parent
     */
    public static void detach(Entity entity) {
        // Deactivates before dropping the parent, the reverse of the non-timer branch of hitBy.
        entity.deactivate();
        entity.getState().onDeparture(null);
    }

    /**
     * Reverse the selected options and queue the reverse hit sound.
     *
     * @param entity to check
     */
    public static void reverseBounce(Entity entity) {
        if (entity.hasActiveComponents(SelectorBehavior.class)) {
            // Reverses the options list in place.
            Collections.reverse(entity.getComponent(SelectorBehavior.class).getSelected().getFrames());
        }
        if (entity.hasActiveComponents(SoundBehavior.class)) {
            // Clearing first leaves HIT_REVERSE as the only queued sound.
            entity.getComponent(SoundBehavior.class).getSounds().clear();
            entity.getComponent(SoundBehavior.class).getSounds().add(SoundBehavior.SoundEvent.HIT_REVERSE);
        }
    }
}
