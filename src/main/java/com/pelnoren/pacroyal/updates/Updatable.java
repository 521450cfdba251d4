/*
 * Base type whose update does nothing until a subclass overrides it.
 */
package com.pelnoren.pacroyal.updates;

public class Updatable {

    public void update() {
    }

}
