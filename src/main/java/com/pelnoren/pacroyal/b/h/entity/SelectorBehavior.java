/*
 * Holds named animations and tracks which one is selected.
 */
package com.pelnoren.pacroyal.b.h.entity;

import com.pelnoren.pacroyal.behavior.animation.Animation;

import java.util.HashMap;

public class SelectorBehavior extends Behavior {
    private final HashMap<String, Animation> options = new HashMap<>();
    private Animation selected;
    public boolean detachWhenFinished = false;

    public SelectorBehavior(final Animation... animations) {
        this.addOptions(animations);
    }

    /**
     * Options are keyed by getName, so a repeated name replaces the earlier entry; the last
     * animation passed becomes selected.
     */
    public void addOptions(final Animation... options) {
        for (final Animation animation : options) {
            this.options.put(animation.getName(), animation);
            this.selected = animation;
        }
    }

    public Animation getSelected() {
        return this.selected;
    }

    /**
     * An unknown name sets the selection to null. Only a change to a different animation sets its
     * elapsed to Float.MAX_VALUE; reselecting the current one leaves it untouched.
     */
    public void select(final String name) {
        final Animation selection = this.options.get(name);

        if (this.selected != selection && selection != null) {
            selection.elapsed = Float.MAX_VALUE;
        }
        this.selected = selection;
    }
}
