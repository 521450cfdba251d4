/* Stand-in for Google Mobile Ads' version info (obfuscated name hg0). */
package com.google.android.gms.internal.ads;

public class hg0 {
    private hg0() {
    }

    public static hg0 a() {
        return new hg0();
    }
}
