package com.pelnoren.pacroyal.ads;

public interface Broadcaster {

  void showRewardedAd(Lifecycle l);

  void removeListener(Lifecycle l);

  void clearListeners();

}
