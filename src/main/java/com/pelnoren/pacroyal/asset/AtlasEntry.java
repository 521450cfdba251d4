/*
 * Fixed record of one named rectangle in a texture: the constructor sets name, position and size,
 * and the getters return them unchanged.
 */
package com.pelnoren.pacroyal.asset;

/**
 * One frame of a TexturePacker sprite sheet: its file name and its pixel rectangle in the texture.
 */
public class AtlasEntry {

    private final String name;
    /**
     * x and y are kept as given; nothing checks that the rectangle lies inside the texture or that
     * width and height are positive.
     */
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public AtlasEntry(String name, int x, int y, int width, int height) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return name;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
