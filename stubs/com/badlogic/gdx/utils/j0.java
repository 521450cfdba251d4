/* Stand-in for libGDX's SerializationException (obfuscated name j0): a file that is missing, unreadable or malformed. */
package com.badlogic.gdx.utils;

public class j0 extends RuntimeException {
    public j0(String message, Throwable cause) {
        super(message, cause);
    }
}
