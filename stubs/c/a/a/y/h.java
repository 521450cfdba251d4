/* Stand-in for libGDX's MapProperties (obfuscated name c.a.a.y.h): named values of a map or a tile. */
package c.a.a.y;

import java.util.HashMap;

public class h {
    private final HashMap<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    /** the value, or null */
    public <T> T b(String key, Class<T> type) {
        return type.cast(values.get(key));
    }
}
