/* Stand-in for libGDX's TiledMap (obfuscated name c.a.a.y.j.b_2): the map's properties and its tile layers. */
package c.a.a.y.j;

import c.a.a.y.d;
import c.a.a.y.h;

import java.util.ArrayList;

public class b_2 {
    private final h properties = new h();
    private final ArrayList<d> layers = new ArrayList<>();

    /** getProperties */
    public h m() {
        return properties;
    }

    /** getLayers */
    public Iterable<d> e() {
        return layers;
    }

    void addLayer(d layer) {
        layers.add(layer);
    }

    /** dispose: no tileset image is loaded, so there is nothing to free */
    public void a() {
    }
}
