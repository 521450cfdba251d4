/*
 * Callbacks that report how one ad request ended, one method per outcome.
 */
package com.pelnoren.pacroyal.ads;

public interface AdResultListener {

  void onRewardEarned();

  void onAdDismissed();

  void onAdFailedToShow();

  void onAdNotReady();
}
