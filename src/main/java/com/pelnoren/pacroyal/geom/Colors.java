package com.pelnoren.pacroyal.geom;

/**
 * Channels are 0..255; every named color sets the fourth to 255, while NO_TINT uses the no-argument
 * constructor.
 */
public class Colors {

    public static final ByteColor GREEN = new ByteColor(0, 255, 0, 255);
    public static final ByteColor BLUE = new ByteColor(0, 0, 255, 255);
    public static final ByteColor RED = new ByteColor(255, 0, 0, 255);
    public static final ByteColor ORANGE = new ByteColor(231, 123, 21, 255);
    public static final ByteColor YELLOW = new ByteColor(255, 195, 0, 255);
    public static final ByteColor PURPLE = new ByteColor(180, 0, 225, 255);
    public static final ByteColor BLACK = new ByteColor(0, 0, 0, 255);
    public static final ByteColor NO_TINT = new ByteColor();
}
