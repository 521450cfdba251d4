/* Stand-in for Google Play services' Preconditions (obfuscated name j). */
package com.google.android.gms.common.internal;

public class j {
    private j() {
    }

    /** checkNotNull */
    public static <T> T f(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }

    /** checkNotNull with a message */
    public static <T> T g(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
