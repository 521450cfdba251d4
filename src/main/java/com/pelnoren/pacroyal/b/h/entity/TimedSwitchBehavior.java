/*
 * Opens the owning entity's State once a TimerBehavior has stayed on its watched cells for
 * threshold, and closes it after 1000 units with none there. initialize picks the cells, prepare
 * arms the switch and update drives it. update does nothing until prepare has run.
 */
package com.pelnoren.pacroyal.b.h.entity;

import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.GridPos;

import java.util.ArrayList;

public class TimedSwitchBehavior extends Behavior {
    private boolean switchedOn = false,
            armed = false;
    private final float threshold;
    private float timer = 0.0f;
    private final ArrayList<GridPos> watchedPositions = new ArrayList<>();

    public TimedSwitchBehavior(final float threshold) {
        this.threshold = threshold;
    }

    /**
     * turnOff and turnOn call getState without a null check, so the entity needs a State; both
     * restart the timer.
     */
    private void turnOff() {
        this.entity.getState().setOpen(false);
        this.switchedOn = false;
        this.timer = 0.0f;
    }

    private void turnOn() {
        this.entity.getState().setOpen(true);
        this.switchedOn = true;
        this.timer = 0.0f;
    }

    @Override
    public void initialize() {
        // Watched cells are the entity's own cell plus any of itself and its four orthogonal
        // neighbours that hold a SpawnPoint. Its own cell can appear twice, which does not change
        // detection.
        final ArrayList<GridPos> neighbours = new ArrayList<>();
        neighbours.add(new GridPos(0, 0));
        neighbours.add(new GridPos(-1, 0));
        neighbours.add(new GridPos(1, 0));
        neighbours.add(new GridPos(0, 1));
        neighbours.add(new GridPos(0, -1));

        // Needs the entity and its level to be set.
        final GridPos center = Entities.gridCellOf(this.entity);

        // Clearing lets initialize run again without stacking cells.
        this.watchedPositions.clear();
        this.watchedPositions.add(Entities.gridCellOf(this.entity));

        for (final GridPos shift : neighbours) {
            final GridPos position = new GridPos(center.a + shift.a,
                    center.b + shift.b);

            if (!this.entity.getLevel().getSpatialIndex().hasAt(position, SpawnPoint.class)) {
                continue;
            }

            this.watchedPositions.add(position);
        }
    }

    public void prepare() {
        // Scans the watched cells once before arming.
        boolean shouldWait = false;

        for (final GridPos position : this.watchedPositions) {
            if (!this.entity.getLevel().getSpatialIndex().hasAt(position, TimerBehavior.class)) {
                continue;
            }

            shouldWait = true;
            break;
        }

        // Something already stands on the switch: let the next update flip it at once.
        if (shouldWait) {
            this.timer = Float.MAX_VALUE;
        }

        this.armed = true;
    }

    public boolean isSwitchedOn() {
        return this.switchedOn;
    }

    public void update(final float delta) {
        if (!this.armed) {
            return;
        }

        boolean detected = false;

        // detected is true if any watched cell holds a TimerBehavior at this moment.
        for (final GridPos position : this.watchedPositions) {
            if (!this.entity.getLevel().getSpatialIndex().hasAt(position, TimerBehavior.class)) {
                continue;
            }

            detected = true;
        }

        // The timer measures only unbroken presence or absence. With threshold 500 and steps of
        // 200 the switch turns on at 600, and any step where detection matches the switch state
        // resets it to zero.
        if (!this.switchedOn && detected) {
            this.timer += delta;

            if (this.timer < this.threshold) {
                return;
            }

            this.turnOn();
        } else if (this.switchedOn && !detected) {
            this.timer += delta;

            // Turning off waits a fixed 1000 rather than threshold.
            if (this.timer < 1000) {
                return;
            }

            this.turnOff();
        } else {
            this.timer = 0.0f;
        }
    }
}
