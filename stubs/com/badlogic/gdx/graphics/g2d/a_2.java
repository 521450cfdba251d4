/* Stand-in for libGDX's Batch (obfuscated name g2d.a_2): what actors draw with. */
package com.badlogic.gdx.graphics.g2d;

/**
 * Declares only draw, whereas libGDX's Batch has many more methods.
 */
public interface a_2 {
    /** draws the region at x, y with its own size */
    void O(n region, float x, float y);
}
