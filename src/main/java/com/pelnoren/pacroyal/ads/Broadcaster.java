package com.pelnoren.pacroyal.ads;

public interface Broadcaster {

  void addListener(Lifecycle l);

  void removeListener(Lifecycle l);

  void clearListeners();

}
