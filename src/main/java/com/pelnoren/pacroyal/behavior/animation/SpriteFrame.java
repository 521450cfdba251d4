/*
 * Fixed description of one sprite frame: a name, an optional size and an inset. The shorter
 * constructors fill in a null size and an inset of 0.
 */
package com.pelnoren.pacroyal.behavior.animation;

import com.pelnoren.pacroyal.geom.GridPos;

/**
 * A named atlas frame. The name has no ".png"; a null size means the region's own size.
 */
public class SpriteFrame {

    private final String name;

    private final GridPos size;

    /**
     * Set to 0 by the one- and two-argument constructors and never range-checked.
     */
    private final int inset;

    public SpriteFrame(String name){
        this(name, null, 0);
    }

    public SpriteFrame(String name, GridPos size){
        this(name, size, 0);
    }

    public SpriteFrame(String name, GridPos size, int inset){
        this.name = name;
        this.size = size;
        this.inset = inset;
    }

    public String getName() {
        return name;
    }

    public GridPos getSize() {
        return size;
    }

    public int getInset() {
        return inset;
    }
}
