/* Stand-in for libGDX's TiledMapTileLayer (obfuscated name c.a.a.y.j.e): a grid of cells, row 0 at the bottom. */
package c.a.a.y.j;

import c.a.a.y.TiledMapTile;
import c.a.a.y.d;

public class e extends d {
    private final int width;
    private final int height;
    private final Cell[][] cells;

    e(int width, int height) {
        this.width = width;
        this.height = height;
        this.cells = new Cell[width][height];
    }

    /** the cell at (x, y), y = 0 being the bottom row; null when empty or outside */
    public Cell j(int x, int y) {
        if (x < 0 || x >= width || y < 0 || y >= height) {
            return null;
        }
        return cells[x][y];
    }

    void setCell(int x, int y, Cell cell) {
        cells[x][y] = cell;
    }

    /** Stand-in for libGDX's TiledMapTileLayer.Cell (not named in the code): holds one tile. */
    public static class Cell {
        /**
         * Only the tile is kept; libGDX's Cell also holds flip and rotation flags.
         */
        private TiledMapTile tile;

        Cell(TiledMapTile tile) {
            this.tile = tile;
        }

        /** getTile */
        public TiledMapTile a() {
            return tile;
        }

        /** setTile */
        public void e(TiledMapTile tile) {
            this.tile = tile;
        }
    }
}
