/*
 * A single callback method, implemented by whatever should react when a countdown runs out.
 */
package com.pelnoren.pacroyal.component.timer;

/**
 * Called when a countdown expires, in place of detaching the entity.
 */
public interface CountdownListener {
    void onCountdownEnd();
}
