/*
 * Base for shared state holders that ComponentRegistry restores through reset.
 */
package com.pelnoren.pacroyal.components;

public abstract class Component {
    public abstract void reset();
}
