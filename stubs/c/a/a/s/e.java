/* Stand-in for libGDX's AssetManager (obfuscated name c.a.a.s.e): loads queued textures one per update. */
package c.a.a.s;

import c.a.a.i;
import c.a.a.w.m;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;

public class e {
    private final LinkedHashSet<String> queue = new LinkedHashSet<>();
    private final HashMap<String, m> loaded = new HashMap<>();
    private int queued;

    /** queue a load; only textures are queued */
    public void f0(String path, Class<?> type) {
        // The type argument is ignored and every path is read as a texture, while libGDX picks a
        // loader by type.
        if (!loaded.containsKey(path) && queue.add(path)) {
            queued++;
        }
    }

    /**
     * update: loads the next queued texture.
     *
     * @return true once everything queued is loaded
     * @throws com.badlogic.gdx.utils.k when the texture's file is missing; it is then dropped from the queue
     */
    public boolean n0() {
        Iterator<String> next = queue.iterator();
        if (next.hasNext()) {
            String path = next.next();
            next.remove();
            loaded.put(path, new m(i.e.b(path)));
        }
        return queue.isEmpty();
    }

    /** progress, 0..1 */
    public float Y() {
        if (queued == 0) {
            return 1f;
        }
        return (queued - queue.size()) / (float) queued;
    }

    /** finishLoading */
    public void q() {
        while (!n0()) {
        }
    }

    /** the loaded asset, or null when it is not loaded */
    public <T> T s(String path, Class<T> type) {
        // Gives null for an asset not loaded, where libGDX's get throws GdxRuntimeException.
        return type.cast(loaded.get(path));
    }

    /** dispose */
    public void a() {
        for (m texture : loaded.values()) {
            texture.dispose();
        }
        loaded.clear();
        queue.clear();
        queued = 0;
    }
}
