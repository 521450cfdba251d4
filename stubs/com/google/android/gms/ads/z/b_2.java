/* Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (obfuscated name b_2). */
package com.google.android.gms.ads.z;

import com.google.android.gms.ads.m;

public abstract class b_2 {
    public b_2() {
    }

    /** failed to load */
    public void a(m loadAdError) {
    }

    /** loaded */
    public void b(a_2 interstitialAd) {
    }
}
