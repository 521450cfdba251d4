/*
 * Attaches one ByteColor to an entity through the public field target, which can be replaced.
 */
package com.pelnoren.pacroyal.b.h.entity;

import com.pelnoren.pacroyal.geom.ByteColor;

public class ReferenceBehavior extends Behavior {
    public ByteColor target;

    public ReferenceBehavior(final ByteColor target) {
        this.target = target;
    }
}
