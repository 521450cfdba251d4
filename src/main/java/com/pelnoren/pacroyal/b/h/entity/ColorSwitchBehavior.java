/*
 * While closed, counts elapsed time and opens the owning entity's State each time a full duration
 * has passed; while open, it does nothing. The colour and the linked entities are only stored here
 * for other code to read.
 */
package com.pelnoren.pacroyal.b.h.entity;

import com.pelnoren.pacroyal.entity.Entity;

import java.util.ArrayList;
import java.util.Arrays;

public class ColorSwitchBehavior extends Behavior {
    private final Color color;
    private boolean open;
    private float elapsed;
    private float duration;
    private ArrayList<Entity> entities = new ArrayList<>();

    public ColorSwitchBehavior(final float duration, final Color color, final Entity... entities) {
        this.duration = duration;
        this.elapsed = 0.0f;
        this.open = true;
        this.color = color;
        this.entities.addAll(Arrays.asList(entities));
    }

    public ArrayList<Entity> getEntities() {
        // Returns the live list, so changes made by callers show here.
        return this.entities;
    }

    public Color getColor() {
        return this.color;
    }

    public boolean isOpen() {
        return this.open;
    }

    public void setOpen(final boolean value) {
        this.open = value;
    }

    public void applyState(final boolean open) {
        // Entities without a State are skipped.
        if (this.entity.getState() != null) {
            this.entity.getState().setOpen(open);
        }
    }

    public void tick(final float delta) {
        if (this.open) {
            return;
        }

        this.elapsed += delta;

        if (this.elapsed < this.duration) {
            return;
        }

        // Subtracting rather than zeroing keeps the overshoot: duration 500 and deltas of 300 and
        // 300 leave elapsed at 100 after the switch.
        this.elapsed -= this.duration;

        // The open flag is not changed here, so this repeats every duration until setOpen(true) is
        // called.
        this.applyState(true);
    }

    public enum Color {BLUE, GREEN, PURPLE, YELLOW}
}
