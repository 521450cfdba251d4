package com.pelnoren.pacroyal.ads;

public interface Lifecycle {

  void onCreate();

  void onPause();

  void onResume();

  void onDispose();
}
