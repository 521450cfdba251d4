/* Stand-in for Google Mobile Ads' RewardedAdLoadCallback (obfuscated name c_2). */
package com.google.android.gms.ads.d0;

import com.google.android.gms.ads.m;

public abstract class c_2 {
    public c_2() {
    }

    /** failed to load */
    public void a(m loadAdError) {
    }

    /** loaded */
    public void b(b_2 rewardedAd) {
    }
}
