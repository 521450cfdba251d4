/* Stand-in for Google Mobile Ads' service registry (obfuscated name s). */
package com.google.android.gms.ads.internal;

import android.content.Context;

import com.google.android.gms.internal.ads.hg0;
import com.google.android.gms.internal.ads.k40;

public class s {
    private static final s instance = new s();

    private s() {
    }

    public static s q() {
        return instance;
    }

    /** @return the script engine service for this context */
    public k40 a(Context context, hg0 versionInfo) {
        return new k40();
    }
}
