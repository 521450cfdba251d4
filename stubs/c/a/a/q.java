/* Stand-in for libGDX's Preferences (obfuscated name c.a.a.q): Android SharedPreferences, written on flush. */
package c.a.a;

import android.content.SharedPreferences;

public class q {
    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public q(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** getString */
    public String d(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /** getInteger */
    public int c(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    /** putInteger */
    public void b(String key, int value) {
        edit().putInt(key, value);
    }

    /** putString */
    public void a(String key, String value) {
        edit().putString(key, value);
    }

    public void flush() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }

    private SharedPreferences.Editor edit() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }
}
