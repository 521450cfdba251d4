/* Stand-in for libGDX's JsonValue: a parsed JSON value and its children, by name or by index. */
package com.badlogic.gdx.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

public class JsonValue {
    private final Object value;
    private final String name;
    private final ArrayList<JsonValue> children = new ArrayList<>();
    /** number of children */
    public int size;

    /** @param value what org.json parsed: JSONObject, JSONArray, String, Number, Boolean or JSONObject.NULL */
    JsonValue(Object value, String name) {
        this.value = value;
        this.name = name;
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                children.add(new JsonValue(object.opt(key), key));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int index = 0; index < array.length(); index++) {
                children.add(new JsonValue(array.opt(index), null));
            }
        }
        size = children.size();
    }

    /** the child with this name, or null */
    public JsonValue q(String name) {
        for (JsonValue child : children) {
            if (name.equals(child.name)) {
                return child;
            }
        }
        return null;
    }

    /** whether a child has this name */
    public boolean C(String name) {
        return q(name) != null;
    }

    /** the child at this index, or null */
    public JsonValue p(int index) {
        return index < children.size() ? children.get(index) : null;
    }

    public String getString(String name) {
        Object child = named(name).value;
        if (child == JSONObject.NULL) {
            return null;
        }
        if (child instanceof JSONObject || child instanceof JSONArray) {
            throw new IllegalStateException("Value cannot be converted to string: " + name);
        }
        return child.toString();
    }

    public int getInt(String name) {
        return (int) named(name).number();
    }

    public long getLong(String name) {
        // Reads through a double, so integers above 2^53 lose precision: 9007199254740993 comes
        // back as 9007199254740992. libGDX keeps integer values as longs.
        return (long) named(name).number();
    }

    public float getFloat(String name) {
        return (float) named(name).number();
    }

    public boolean getBoolean(String name) {
        JsonValue child = named(name);
        if (child.value instanceof Boolean) {
            return (Boolean) child.value;
        }
        if (child.value instanceof String) {
            return ((String) child.value).equalsIgnoreCase("true");
        }
        return child.number() != 0;
    }

    public JsonIterator iterator() {
        return new JsonIterator();
    }

    /** @throws IllegalArgumentException when there is no child with this name */
    private JsonValue named(String name) {
        JsonValue child = q(name);
        if (child == null) {
            throw new IllegalArgumentException("Named value not found: " + name);
        }
        return child;
    }

    private double number() {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Boolean) {
            return (Boolean) value ? 1 : 0;
        }
        if (value instanceof String) {
            // Every getter parses a string value as a double, so getInt on "1.5" gives 1, whereas
            // libGDX uses Integer.parseInt there, which rejects "1.5".
            return Double.parseDouble((String) value);
        }
        throw new IllegalStateException("Value cannot be converted to a number: " + name);
    }

    /** Stand-in for libGDX's JsonValue.JsonIterator: the children, in order. */
    public class JsonIterator implements Iterator<JsonValue>, Iterable<JsonValue> {
        private int index;

        @Override
        public boolean hasNext() {
            return index < children.size();
        }

        @Override
        public JsonValue next() {
            return children.get(index++);
        }

        @Override
        public Iterator<JsonValue> iterator() {
            return this;
        }
    }
}
