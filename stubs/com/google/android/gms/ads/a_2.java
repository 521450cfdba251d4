/* Stand-in for Google Mobile Ads' AdError (obfuscated name a_2). */
package com.google.android.gms.ads;

public class a_2 {
    private final String message;

    public a_2(String message) {
        this.message = message;
    }

    /** @return the message */
    public String c() {
        return message;
    }
}
