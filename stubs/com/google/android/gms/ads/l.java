/* Stand-in for Google Mobile Ads' FullScreenContentCallback (obfuscated name l). */
package com.google.android.gms.ads;

public abstract class l {
    public l() {
    }

    /** dismissed */
    public void a() {
    }

    /** failed to show */
    public void b(a_2 adError) {
    }

    /** shown */
    public void d() {
    }
}
