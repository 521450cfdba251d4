/* Stand-in for libGDX's TmxMapLoader (obfuscated name c.a.a.y.j.h): reads a TMX map with CSV layers and embedded tilesets. */
package c.a.a.y.j;

import android.util.Xml;

import c.a.a.i;
import c.a.a.y.TiledMapTile;

import com.badlogic.gdx.utils.j0;
import com.badlogic.gdx.utils.k;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class h {
    /**
     * load an internal TMX file. Tileset images are not loaded.
     *
     * @throws j0 when the file is missing or is not well-formed XML
     * @throws IllegalArgumentException (NumberFormatException) when a number in it is not one
     */
    public b_2 E(String path) {
        // Only internal files and CSV layer data are read, while libGDX also reads base64 data,
        // compressed or not, and external tilesets.
        try (InputStream in = i.e.b(path).read()) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            return read(parser);
        } catch (k | IOException | XmlPullParserException ex) {
            throw new j0("Error loading map " + path, ex);
        }
    }

    private b_2 read(XmlPullParser parser) throws IOException, XmlPullParserException {
        b_2 map = new b_2();
        HashMap<Long, TiledMapTile> tiles = new HashMap<>();
        long firstGid = 0;
        long tileId = -1;
        c.a.a.y.h tileProperties = null;
        int layerWidth = 0;
        int layerHeight = 0;

        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                switch (parser.getName()) {
                    case "map":
                        for (String name : new String[]{"width", "height", "tilewidth", "tileheight"}) {
                            map.m().put(name, Integer.valueOf(parser.getAttributeValue(null, name)));
                        }
                        break;
                    case "tileset":
                        firstGid = Long.parseLong(parser.getAttributeValue(null, "firstgid"));
                        break;
                    case "tile":
                        tileId = Long.parseLong(parser.getAttributeValue(null, "id"));
                        break;
                    case "properties":
                        // Properties outside a tile are skipped, while libGDX adds them to the map
                        // or layer they belong to.
                        if (tileId >= 0) {
                            tileProperties = new c.a.a.y.h();
                        }
                        break;
                    case "property":
                        if (tileProperties != null) {
                            // Values stay strings here; libGDX converts them by the property's
                            // type attribute.
                            tileProperties.put(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "value"));
                        }
                        break;
                    case "layer":
                        layerWidth = Integer.parseInt(parser.getAttributeValue(null, "width"));
                        layerHeight = Integer.parseInt(parser.getAttributeValue(null, "height"));
                        break;
                    case "data":
                        map.addLayer(layer(parser.nextText(), layerWidth, layerHeight, tiles));
                        break;
                }
            } else if (event == XmlPullParser.END_TAG && parser.getName().equals("tile")) {
                tiles.put(firstGid + tileId, new TiledMapTile(tileProperties));
                tileId = -1;
                tileProperties = null;
            }
        }
        return map;
    }

    /** a layer from its CSV data, whose first row is the top one */
    private e layer(String csv, int width, int height, HashMap<Long, TiledMapTile> tiles) {
        e layer = new e(width, height);
        String[] gids = csv.trim().split("\\s*,\\s*");
        for (int n = 0; n < gids.length; n++) {
            // the three high bits are the flip flags
            long gid = Long.parseLong(gids[n]) & 0x1FFFFFFFL;
            if (gid != 0) {
                TiledMapTile tile = tiles.get(gid);
                if (tile == null) {
                    tile = new TiledMapTile(null);
                    tiles.put(gid, tile);
                }
                layer.setCell(n % width, height - 1 - n / width, new e.Cell(tile));
            }
        }
        return layer;
    }
}
