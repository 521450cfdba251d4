/*
 * Maps grid cells to the entities occupying them and decides which neighboring cells a moving
 * entity may enter. An entity with Transform and Movement is listed in two cells, its current one
 * and the one its direction points to, and both are stored in its MoveIntent so later add and
 * remove calls clear exactly those. allowedMoves reads this occupancy and filters offsets through
 * sharesNoTag and canPassThrough.
 */
package com.pelnoren.pacroyal.index;

import com.pelnoren.pacroyal.behavior.MoveIntent;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.b.h.entity.Behavior;
import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimedSwitchBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Vector2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class SpatialIndex {

    /**
     * Defines if current entity can pass through other entity.
     *
     * @param current entity that moves
     * @param other   entity to check
     * @return whether current entity can pass through other entity
     */
    private boolean canPassThrough(Entity current, Entity other) {
        if (other.hasActiveComponents(TagsBehavior.class)) {
            TagsBehavior tagsBehavior = other.getComponent(TagsBehavior.class);
            if (tagsBehavior.hasTag("WALL")) {
                return false;
            }
        }
        if (other.hasActiveComponents(TimedSwitchBehavior.class)) {
            // A timed switch blocks only movers whose timer is active; such a mover passes only
            // when its own cell holds a SPAWN-tagged entity and the switch is on.
            if (current.hasActiveComponents(TimerBehavior.class) && current.getComponent(TimerBehavior.class).isActive()) {
                if (!Entities.hasTaggedNeighbor(current, "SPAWN")) {
                    return false;
                } else {
                    return other.getComponent(TimedSwitchBehavior.class).isSwitchedOn();
                }
            }
        }
        return true;
    }

    private boolean sharesNoTag(Entity current, Entity other) {
        // Assumes current has Movement, which allowedMoves, the only caller, checks first. Gives
        // false once a movement tag equals one of other's tags: movement tags GHOST against other
        // tags GHOST and DOOR give false, which blocks the move.
        Movement movement = current.getComponent(Movement.class);
        for (String tag : movement.getTags()) {
            if (other.hasActiveComponents(TagsBehavior.class)) {
                TagsBehavior otherTags = other.getComponent(TagsBehavior.class);
                for (String otherTag : otherTags.getTags()) {
                    if (tag.equals(otherTag)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private final HashMap<GridPos, ArrayList<Entity>> byCell = new HashMap<>();


    /**
     * Calculate a cell index for a given position.
     *
     * @param position to transform
     * @return cell with int index of x and y
     */
    public static GridPos toCell(Vector2 position) {
        // Floor rather than a plain cast keeps negative positions in the right cell: with cell
        // width 16, x = -1 gives -0.0625, floor -1, where a cast would give 0.
        int x = (int) Math.floor(position.a / ComponentRegistry.getInstance().positionComponent.cellSize.a);
        int y = (int) Math.floor(position.b / ComponentRegistry.getInstance().positionComponent.cellSize.b);
        return new GridPos(x, y);
    }

    public void addAt(GridPos cell, Entity entity) {
        if (!byCell.containsKey(new GridPos(cell.a, cell.b))) {
            byCell.put(new GridPos(cell.a, cell.b), new ArrayList<Entity>());
        }
        if (!byCell.get(new GridPos(cell.a, cell.b)).contains(entity)) {
            byCell.get(new GridPos(cell.a, cell.b)).add(entity);
        }
    }

    public void add(Entity entity) {
        if (entity.hasComponents(Transform.class, Movement.class)) {
            GridPos cell;
            Movement movement = entity.getComponent(Movement.class);
            MoveIntent intent = movement.getIntent();

            // Clears the cells recorded by the previous add first, so calling add again after a
            // move relocates the entity instead of leaving stale entries.
            removeAt(intent.getDirection(), entity);
            removeAt(intent.getNextDirection(), entity);

            intent.setDirection(Entities.gridCellOf(entity));
            // Next cell is current cell plus direction: at (3,2) moving (1,0) the entity is listed
            // in (3,2) and (4,2); with direction (0,0) both are one cell and addAt's contains
            // check keeps one entry.
            intent.setNextDirection(new GridPos(intent.getDirection().a + movement.getDirection().a, intent.getDirection().b + movement.getDirection().b));

            addAt(intent.getDirection(), entity);
            cell = intent.getNextDirection();
            addAt(cell, entity);
        } else {
            if (entity.hasActiveComponents(Transform.class)) {
                addAt(Entities.gridCellOf(entity), entity);
            }
        }
    }

    public ArrayList<Entity> entitiesAt(GridPos cell) {
        if (byCell.containsKey(cell)) {
            return byCell.get(cell);
        }
        return new ArrayList<>();
    }

    /**
     * Calculate all possible move offsets for current entity.
     *
     * @param current entity to check
     * @return list of allowed move offsets with (0,0) being current position of entity
     */
    public ArrayList<GridPos> allowedMoves(Entity current) {
        ArrayList<GridPos> cells = new ArrayList<GridPos>();
        if (current.hasActiveComponents(Transform.class, Movement.class)) {
            // (0,0) is never tested below, since neither part is nonzero, so it always stays
            // whenever the entity has active Transform and Movement.
            cells.add(new GridPos(0, 0));
            cells.add(new GridPos(-1, 0));
            cells.add(new GridPos(1, 0));
            cells.add(new GridPos(0, 1));
            cells.add(new GridPos(0, -1));

            GridPos centerPos = Entities.gridCellOf(current);
            for (Iterator<GridPos> iterator = cells.iterator(); iterator.hasNext(); ) {
                GridPos offset = iterator.next();
                // A horizontal offset is tested only when the entity sits exactly on its cell's
                // horizontal center, a vertical one only on the vertical center; others stay
                // untested. Centered in x only, (-1,0) is checked against the left cell while
                // (0,1) stays allowed.
                if ((Math.abs(offset.a) > 0 && Entities.isOnCellCenterX(current)) || (Math.abs(offset.b) > 0 && Entities.isOnCellCenterY(current))) {
                    ArrayList<Entity> objects = entitiesAt(new GridPos(centerPos.a + offset.a, centerPos.b + offset.b));
                    if (!objects.isEmpty()) {
                        for (Entity other : objects) {
                            // Occupants with the mover's getId are skipped, which includes the
                            // mover itself, since it is indexed in these cells.
                            if (current.getId() != other.getId() && (!sharesNoTag(current, other) || !canPassThrough(current, other))) {
                                // Iterator.remove drops the offset without a
                                // ConcurrentModificationException; one blocking occupant suffices,
                                // so the scan ends.
                                iterator.remove();
                                break;
                            }
                        }
                    }
                }
            }
        }
        return cells;
    }

    @SafeVarargs
    public final boolean hasAt(GridPos cell, Class<? extends Behavior>... components) {
        for (Entity entity : entitiesAt(cell)) {
            if (entity.hasComponents(components)) {
                return true;
            }
        }
        return false;
    }

    public void removeAt(GridPos cell, Entity entity) {
        if (byCell.containsKey(cell)) {
            byCell.get(cell).remove(entity);
        }
    }

    public void remove(Entity entity) {
        if (entity.hasComponents(Transform.class, Movement.class)) {
            Movement movement = entity.getComponent(Movement.class);
            MoveIntent intent = movement.getIntent();
            // Removes from the two cells recorded by the last add, not from the current position,
            // which may have changed since.
            removeAt(intent.getDirection(), entity);
            removeAt(intent.getNextDirection(), entity);
        } else if (entity.hasComponents(Transform.class)){
            // Uses the current cell, so this must run before such an entity's position changes.
            GridPos cell = Entities.gridCellOf(entity);
            removeAt(cell, entity);
        }
    }
}
