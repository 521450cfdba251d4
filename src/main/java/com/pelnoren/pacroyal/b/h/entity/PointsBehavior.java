/*
 * Fixes a score from a PointLevel at construction: 0, 1, 5 or 10 points.
 */
package com.pelnoren.pacroyal.b.h.entity;

public class PointsBehavior extends Behavior {
    private int points;

    public PointsBehavior(final PointLevel level) {
        // A null level makes the switch throw NullPointerException.
        switch (level) {
            case NO_POINT -> this.points = 0;
            case LOW_POINT -> this.points = 1;
            case MEDIUM_POINT -> this.points = 5;
            case HIGH_POINT -> this.points = 10;
        }
    }

    public int getPoints() {
        return points;
    }

    public enum PointLevel {
        NO_POINT,
        LOW_POINT,
        MEDIUM_POINT,
        HIGH_POINT,
    }
}
