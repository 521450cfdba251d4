/*
 * Updates all of its children on each frame and deactivates once every child has finished.
 */
package com.pelnoren.pacroyal.b.h.entity.action;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ParallelAction extends Action {

    private final List<Action> children = new ArrayList<Action>();

    public ParallelAction(Action... items) {
        this.add(items);
    }

    @Override
    public void update(float deltaTime) {
        // Finished children are pruned before updating, so a child that deactivates during an
        // update is only removed on the following call.
        Iterator<Action> iterator = children.iterator();
        while(iterator.hasNext()) {
            Action current = iterator.next();
            if(!current.isActive()) iterator.remove();
        }
        // A group built with no items deactivates on its first update.
        if(children.isEmpty()) this.setActive(false);
        for(Action action : children) {
            action.update(deltaTime);
        }
    }

    public void add(Action... items) {
        for(Action action : items) {
            children.add(action);
            // Each child's next link points back at this group.
            action.setNext(this);
        }
    }
}
