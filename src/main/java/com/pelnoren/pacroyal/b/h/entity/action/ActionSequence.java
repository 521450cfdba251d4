/*
 * Runs a list of actions one after another. Each step call updates only the head action. A head
 * that has gone inactive is removed on the next step, and that call updates nothing else.
 */
package com.pelnoren.pacroyal.b.h.entity.action;

import com.pelnoren.pacroyal.b.h.entity.Behavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActionSequence extends Behavior {

    private final List<Action> actions = new ArrayList<Action>();

    public ActionSequence(Action... items) {
        this.actions.addAll(Arrays.asList(items));
    }

    public void append(Action... items) {
        this.actions.addAll(Arrays.asList(items));
    }

    public void prepend(Action... items) {
        // Inserted items go before the current head, so they run before it resumes.
        this.actions.addAll(0, Arrays.asList(items));
    }

    /**
     * Returns the live list, so changes made through it change what step runs.
     */
    public List<Action> getActions() {
        return actions;
    }

    // Runs the first action; once it is no longer active it is dropped
    public void step(float deltaTime) {
        if(!actions.isEmpty()) {
            if(actions.get(0).isActive()) {
                actions.get(0).update(deltaTime);
            }
            else {
                actions.remove(0);
            }
        }
    }
}
