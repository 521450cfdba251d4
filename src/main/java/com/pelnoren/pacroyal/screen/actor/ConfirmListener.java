/*
 * Callback used by ConfirmDialog for its two buttons.
 */
package com.pelnoren.pacroyal.screen.actor;

public interface ConfirmListener {

    void onNo();

    void onYes();
}
