/*
 * Picks a random allowed move for an entity, preferring moves that neither stand still nor reverse
 * its current direction. Those moves are dropped only while other choices remain.
 */
package com.pelnoren.pacroyal.velocity.target;

import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.GridPos;

import java.util.ArrayList;
import java.util.Random;

public class RandomMoveSelector {
    private GridPos pickRandom(ArrayList<GridPos> moves) {
        // An empty list gives (0,0), and each call builds a new Random.
        if (moves.size() > 0) {
            return moves.get(new Random().nextInt(moves.size()));
        }
        return new GridPos(0, 0);
    }

    private ArrayList<GridPos> availableMoves(Entity e) {
        ArrayList<GridPos> positions = e.getLevel().getSpatialIndex().allowedMoves(e);
        // The size checks always keep at least one option. For example, with allowed moves
        // {(0,0),(-1,0)} while heading (1,0), (0,0) is dropped and the reversal (-1,0) is kept.
        if (positions.size() > 1) {
            positions.remove(new GridPos(0, 0));
        }
        if (positions.size() > 1) {
            // Drops the negation of the current direction, e.g. (1,0) removes (-1,0).
            positions.remove(new GridPos(
                    e.getComponent(Movement.class).getDirection().a * -1,
                    e.getComponent(Movement.class).getDirection().b * -1
            ));
        }
        return positions;
    }

    public GridPos chooseRandomMove(Entity e) {
        return pickRandom(availableMoves(e));
    }
}
