/* Stand-in for libGDX's Application (the type of c.a.a.i.a): logging and preferences on Android. */
package com.badlogic.gdx;

import android.content.Context;
import android.util.Log;

import c.a.a.q;

import java.util.HashMap;

/**
 * Logs at every level here, whereas libGDX drops messages below the level set with setLogLevel.
 */
public class Application {
    private final Context context;
    private final HashMap<String, q> preferences = new HashMap<>();

    public Application(Context context) {
        this.context = context;
    }

    /** info log */
    public void f(String tag, String message) {
        Log.i(tag, message);
    }

    /** error log */
    public void h(String tag, String message) {
        Log.e(tag, message);
    }

    /** preferences by name, kept in the SharedPreferences of that name */
    public q j(String name) {
        q prefs = preferences.get(name);
        if (prefs == null) {
            prefs = new q(context.getSharedPreferences(name, Context.MODE_PRIVATE));
            preferences.put(name, prefs);
        }
        return prefs;
    }
}
