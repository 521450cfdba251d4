/*
 * Loads ads and shows rewarded or interstitial ones, reporting each result to the given listener.
 */
package com.pelnoren.pacroyal.ads;

public interface AdService {

  void showRewardedAd(AdResultListener l);

  void showInterstitialAd(AdResultListener l);

  void loadAds();

}
