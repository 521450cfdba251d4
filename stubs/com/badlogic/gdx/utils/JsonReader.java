/* Stand-in for libGDX's JsonReader: parses a JSON file with org.json. */
package com.badlogic.gdx.utils;

import com.badlogic.gdx.files.FileHandle;

import org.json.JSONException;
import org.json.JSONTokener;

public class JsonReader {
    /** @throws j0 when the file is missing, unreadable or malformed */
    public JsonValue parse(FileHandle file) {
        try {
            return new JsonValue(new JSONTokener(file.readString()).nextValue(), null);
        } catch (k | JSONException e) {
            throw new j0("Error parsing file: " + file, e);
        }
    }
}
