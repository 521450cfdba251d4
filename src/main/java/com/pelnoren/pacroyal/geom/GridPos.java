package com.pelnoren.pacroyal.geom;

/**
 * Pair of integers indicating a grid cell.
 */
public class GridPos extends Pair<Integer, Integer> {

    public GridPos() {
        super(0, 0);
    }

    public GridPos(int first, int second) {
        super(first, second);
    }

    /**
     * Calculate the distance between two points
     * @return distance between two points
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        int x = x1 - x2;
        int y = y1 - y2;
        // Truncates toward zero: (0,0) to (1,1) is the square root of 2, returned as 1. x*x + y*y
        // can overflow int for large differences.
        return (int) Math.sqrt(x * x + y * y);
    }
}
