/* Stand-in for libGDX's TiledMapTile (not named in the code): a tile of a tileset, with its properties. */
package c.a.a.y;

public class TiledMapTile {
    private final h properties;

    public TiledMapTile(h properties) {
        this.properties = properties;
    }

    /** the tile's properties from the tileset, or null when it has none */
    public h t0() {
        // May be null here, while libGDX's static tiles create an empty MapProperties instead.
        return properties;
    }
}
