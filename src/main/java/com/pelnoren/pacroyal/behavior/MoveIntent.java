/*
 * Holds a current and a queued grid direction for movement, both starting as a zero GridPos, and
 * callers read and replace them through plain getters and setters.
 */
package com.pelnoren.pacroyal.behavior;

import com.pelnoren.pacroyal.geom.GridPos;

public class MoveIntent {

    private GridPos direction;

    private GridPos nextDirection;

    public MoveIntent(){
        this.direction = new GridPos(0, 0);
        this.nextDirection = new GridPos(0, 0);
    }

    public GridPos getDirection() {
        return direction;
    }

    public GridPos getNextDirection() {
        return nextDirection;
    }

    public void setDirection(GridPos direction) {
        this.direction = direction;
    }

    public void setNextDirection(GridPos nextDirection) {
        this.nextDirection = nextDirection;
    }
}
