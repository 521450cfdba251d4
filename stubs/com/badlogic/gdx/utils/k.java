/* Stand-in for libGDX's GdxRuntimeException (obfuscated name k). */
package com.badlogic.gdx.utils;

public class k extends RuntimeException {
    public k(String message) {
        super(message);
    }

    public k(String message, Throwable cause) {
        super(message, cause);
    }
}
