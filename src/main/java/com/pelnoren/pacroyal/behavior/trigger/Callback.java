/*
 * Single-method hook a Trigger may carry. handleExtension invokes it with true.
 */
package com.pelnoren.pacroyal.behavior.trigger;

public interface Callback {

    void invoke(boolean s);

}
