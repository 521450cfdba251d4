/* Stand-in for Google Mobile Ads' RewardItem (obfuscated name a_2). */
package com.google.android.gms.ads.d0;

/**
 * Has no amount or type, unlike the real RewardItem.
 */
public class a_2 {
}
