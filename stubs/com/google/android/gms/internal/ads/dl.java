/* Stand-in for the builder of ll (obfuscated name dl). */
package com.google.android.gms.internal.ads;

public class dl {
    public dl(ll message) {
    }
}
