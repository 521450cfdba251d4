/*
 * Functional interface: onAction is its single abstract method, so a lambda or method reference
 * can implement it.
 */
package com.pelnoren.pacroyal.skinshop.widget.callback;

/**
 * A single callback that takes no arguments and returns nothing.
 */
public interface PurchaseCallback {

    void onAction();
}
