package com.pelnoren.pacroyal.b.h.entity;

import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.behavior.state.State;
import com.pelnoren.pacroyal.component.data.ShapeMapComponent;
import com.pelnoren.pacroyal.entity.Entity;

public class TimerBehavior extends Behavior {
    private boolean oneShot;
    private int lives;
    private float accumulated;
    private boolean active;
    private final float interval;
    private boolean paused = false;
    private final Vector2 home;

    public TimerBehavior(final float interval, final Vector2 home) {
        // oneShot must be set after this(...), because the other constructor sets it to false.
        // lives stays 1 for one-shot timers.
        this(1, interval, home);
        this.oneShot = true;
    }

    public TimerBehavior(final int count, final float interval, final Vector2 home) {
        this.lives = count;
        this.oneShot = false;
        this.active = true;
        this.interval = interval;
        this.home = home;
        this.accumulated = 0.0f;
    }

    /**
     * Ignored while paused or inactive. After a lost life the timer stays inactive until respawn()
     * runs. Only repeating timers decrement lives, which is not checked here and can fall
     * below zero.
     */
    public void loseLife(final Entity enterer) {
        if (this.paused || !this.active) {
            return;
        }

        if (!this.oneShot) {
            this.lives = this.lives - 1;
        }

        // Deactivates before looking up the state, so the entity is hidden even when it has no
        // state.
        this.setActive(false);

        final State state = this.entity.getState();

        if (state == null) {
            return;
        }

        state.onEnter(enterer);
    }

    public int getLives() {
        return this.lives;
    }

    public Vector2 getHome() {
        return this.home;
    }

    public boolean isActive() {
        return this.active;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void respawn() {
        this.setActive(true);

        final State state = this.entity.getState();

        if (state == null) {
            return;
        }

        state.onStop();
    }

    public void setActive(final boolean value) {
        // With no entity, only the flag changes. Each toggle also stops the movement.
        if (this.entity != null) {
            if (this.entity.hasComponents(LayeredBehavior.class)) {
                final LayeredBehavior layeredBehavior = this.entity.getComponent(LayeredBehavior.class);
                layeredBehavior.setEnabled(value);
            }

            if (this.entity.hasComponents(Movement.class)) {
                final Movement movement = this.entity.getComponent(Movement.class);
                movement.setDirection(0, 0);
                movement.setEnabled(value);
            }

            if (this.entity.hasComponents(ShapeMapComponent.class)) {
                final ShapeMapComponent shapeMapComponent = this.entity.getComponent(ShapeMapComponent.class);
                shapeMapComponent.setEnabled(value);
            }
        }

        this.active = value;
    }

    public void setPaused(final boolean value) {
        this.paused = value;
    }

    /**
     * Keeps the overshoot. With interval 100, accumulated 90 and delta 30, it returns true and
     * keeps 20. It fires at most once per call, even if delta spans several intervals.
     */
    public boolean advance(final float delta) {
        this.accumulated = this.accumulated + delta;

        if (this.accumulated < this.interval) {
            return false;
        }

        this.accumulated = this.accumulated - this.interval;

        return true;
    }
}
