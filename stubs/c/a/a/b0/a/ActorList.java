/* Stand-in for libGDX's SnapshotArray of a group's children (not named in the code): the actors in add order. */
package c.a.a.b0.a;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class ActorList implements Iterable<b_2> {
    private final ArrayList<b_2> items = new ArrayList<>();
    /** size */
    public int c;

    ActorList() {
    }

    public b_2 get(int index) {
        return items.get(index);
    }

    @Override
    public Iterator<b_2> iterator() {
        return Collections.unmodifiableList(items).iterator();
    }

    /** Detaches every actor. */
    public void clear() {
        // Unlike libGDX's SnapshotArray, whose clear only empties the array, this also unlinks
        // each actor's parent.
        for (b_2 actor : items) {
            actor.parent = null;
        }
        items.clear();
        c = 0;
    }

    void add(b_2 actor) {
        items.add(actor);
        c = items.size();
    }

    boolean remove(b_2 actor) {
        if (!items.remove(actor)) {
            return false;
        }
        actor.parent = null;
        c = items.size();
        return true;
    }

    b_2[] snapshot() {
        return items.toArray(new b_2[0]);
    }
}
