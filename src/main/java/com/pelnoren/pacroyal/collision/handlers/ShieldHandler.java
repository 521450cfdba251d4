/*
 * A shield state that, on opening, adds a ten-frame non-looping shield animation to the entity's
 * sprite selector and queues a SHIELD sound, each only if that component is active. It pauses the
 * supplied TimerBehavior on resume and unpauses it on departure, so that timer stands still while
 * the shield holds.
 */
package com.pelnoren.pacroyal.collision.handlers;

import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.behavior.state.State;
import com.pelnoren.pacroyal.entity.Entity;

import java.util.ArrayList;

public class ShieldHandler extends State
{
  /**
   * Supplied by the caller; this state only switches its paused flag.
   */
  private final TimerBehavior timer;

  public ShieldHandler(Entity pEntity, TimerBehavior pTimer)
  {
    super(pEntity);

    timer = pTimer;
  }

  @Override
  public void setOpen(boolean pFlag)
  {
    super.setOpen(pFlag);

    // Nothing is added when the state is closed, so the animation and sound come only on opening.
    if (pFlag)
    {
      if(entity.hasActiveComponents(SelectorBehavior.class))
      {
        ArrayList<SpriteFrame> lFrames = new ArrayList<>();

        // Builds frame names "shield (1)" through "shield (10)"; the index starts at 1, not 0.
        for (int lFrameIndex = 1; lFrameIndex <= 10; lFrameIndex += 1)
        {
          lFrames.add(new SpriteFrame("shield ("+lFrameIndex+")"));
        }

        entity.getComponent(SelectorBehavior.class).addOptions(new Animation("SHIELD", 120.0f, lFrames.toArray(new SpriteFrame[0])));
        // Looping is turned off on whichever animation the selector reports as selected right
        // after the shield option is added.
        entity.getComponent(SelectorBehavior.class).getSelected().setLooping(false);
      }

      if (entity.hasActiveComponents(SoundBehavior.class))
      {
        entity.getComponent(SoundBehavior.class).getSounds().add(SoundBehavior.SoundEvent.SHIELD);
      }
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();

    timer.setPaused(true);
  }

  @Override
  public void onDeparture(Entity pOther)
  {
    super.onDeparture(pOther);

    timer.setPaused(false);
  }
}
