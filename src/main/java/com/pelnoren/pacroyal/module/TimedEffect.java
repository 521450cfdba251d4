/*
 * Base class for per-entity timed effects: update forwards to tick only while enabled, and
 * subclasses supply tick, reset and the Callback's invoke.
 */
package com.pelnoren.pacroyal.module;

import com.pelnoren.pacroyal.behavior.trigger.Callback;
import com.pelnoren.pacroyal.entity.Entity;

public abstract class TimedEffect implements Callback
{
  protected boolean enabled = true;
  protected final Entity owner;

  public TimedEffect(Entity pOwner)
  {
    owner = pOwner;
  }

  public void onInit()
  {
  }

  public abstract void tick(float pDelta);

  public abstract void reset();

  public void update(float pDelta)
  {
    // With enabled false, tick is skipped entirely, so subclass timers stop counting.
    if (enabled)
    {
      tick(pDelta);
    }
  }
}
