/* Stand-in for Google Mobile Ads' OnUserEarnedRewardListener (obfuscated name p). */
package com.google.android.gms.ads;

public interface p {
    void a(com.google.android.gms.ads.d0.a_2 rewardItem);
}
