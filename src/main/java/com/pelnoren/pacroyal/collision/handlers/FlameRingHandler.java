/*
 * Collision state for a flame ring that acts on behalf of a target entity. Every listed trigger
 * type makes the other entity hit by the target, and MONSTER or PLAYER events also count a coin.
 * setOpen(true) turns on the shrink that each coin adds. When the count reaches targetCount,
 * updateState calls setOpen(false), which replaces the queue with a final drain-and-rotate
 * followed by a delayed detach, or detaches at once when the ring has nothing to animate. The
 * started and ended flags decide which of these steps can still happen.
 */
package com.pelnoren.pacroyal.collision.handlers;

import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.DelayedDetachAction;
import com.pelnoren.pacroyal.b.h.entity.action.DrainAction;
import com.pelnoren.pacroyal.b.h.entity.action.ParallelAction;
import com.pelnoren.pacroyal.b.h.entity.action.RotateAction;
import com.pelnoren.pacroyal.behavior.state.State;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.reward.Reward;

/**
 * Counts coins from the other entity until targetCount is reached, then drains, rotates and
 * detaches, or detaches at once without the animation.
 */
public class FlameRingHandler extends State
{
  /**
   * Never reset; it only grows, by one for each counted coin.
   */
  private int collected = 0;
  private final int targetCount;
  /**
   * True means not yet opened: only setOpen(true) clears it, and after that each coin adds a
   * shrink.
   */
  private boolean started = true;
  private boolean ended = false;
  /**
   * Given to Entities.hitBy as the second argument in place of the ring itself.
   */
  private final Entity target;
  /**
   * Base value for the drain target of each coin, lowered by 0.3 for every coin collected.
   */
  private final float scale;

  public FlameRingHandler(Entity pEntity, Entity pTarget, Reward.Size pSize, float pScale)
  {
    super(pEntity);

    target = pTarget;
    scale = pScale;

    // Any size other than MEDIUM or BIG needs one coin.
    switch (pSize){
      case MEDIUM -> targetCount = 3;
      case BIG -> targetCount = 6;
      default -> targetCount = 1;
    }
  }

  private void countCoin(Entity pOther)
  {
    // A coin counts only while the other entity's timer is active and running; a paused timer adds
    // nothing.
    if (pOther.hasActiveComponents(TimerBehavior.class) && !pOther.getComponent(TimerBehavior.class).isPaused())
    {
      // The sound is queued only when the ring has an active SoundBehavior; the coin counts either
      // way.
      if (entity.hasActiveComponents(SoundBehavior.class))
      {
        entity.getComponent(SoundBehavior.class).getSounds().add(SoundBehavior.SoundEvent.COIN);
      }

      collected += 1;

      updateState();
    }
  }

  private void updateState()
  {
    if (!ended)
    {
      // Exact match: ended is set on reaching the target, so later coins never change the state
      // again.
      if (collected == targetCount)
      {
        // setOpen(false) sets ended, so the prepend below is skipped for the final coin. For
        // example, with MEDIUM and scale 2.0, coins 1 and 2 prepend drains to 1.7 and 1.4, and
        // coin 3 starts the final drain.
        setOpen(false);
      }

      // started is true until setOpen(true), so coins counted before opening queue no animation;
      // the coin that ends it queues only the final drain.
      if (entity.hasActiveComponents(ActionSequence.class) &&
          entity.hasActiveComponents(LayeredBehavior.class) && !started && !ended)
      {
        // Each coin prepends a faster drain, e.g. speed 2.0 with 3 coins gives a target of 2.0 -
        // 0.9 = 1.1.
        entity.getComponent(ActionSequence.class).prepend(new ParallelAction(new DrainAction(entity, 0.05f, scale - collected * 0.3f)
        {
          @Override
          protected void onDeactivated()
          {
            next.setActive(false);
          }
        }, new RotateAction(entity, 2.0f)));
      }
    }
  }

  @Override
  public void setOpen(boolean pFlag)
  {
    if (pFlag)
    {
      started = false;

      // Opening after coins were already counted queues one shrink for the current count straight
      // away; for example, 2 coins with scale 2.0 prepend a drain to 1.4.
      updateState();
    }
    else
    {
      // Set first so any coin counted after this returns early in updateState.
      ended = true;

      if (entity.hasActiveComponents(ActionSequence.class) && entity.hasActiveComponents(LayeredBehavior.class))
      {
        // Drops queued per-coin drains so the final drain to 0 runs before the detach.
        entity.getComponent(ActionSequence.class).getActions().clear();
        // The detach is passed after the drain-and-rotate pair, so it is queued behind them.
        entity.getComponent(ActionSequence.class).append(new ParallelAction(new DrainAction(entity, 0.05f, 0)
        {
          @Override
          protected void onDeactivated()
          {
            next.setActive(false);
          }
        }, new RotateAction(entity, 2.0f)), new DelayedDetachAction(entity));
      }
      else
      {
        // Without a sequence and a layer there is nothing to animate, so the entity leaves at
        // once.
        Entities.detach(entity);
      }
    }
  }

  @Override
  public void onEvent(Entity pOther, Trigger pTrigger, Trigger pOtherTrigger)
  {
    // The switch reads pTrigger's type, not pOtherTrigger's; any type not listed is ignored.
    switch (pTrigger.getType())
    {
      // Only MONSTER and PLAYER count a coin; all listed types are hit by target.
      case "MONSTER":
      case "PLAYER":
      {
        // counts the coin, then falls through to attach
        countCoin(pOther);
      }
      case "PAC", "BLOB", "CHERRY", "BOMB":
      case "FIRE_BALL":
      {
        // Runs for every listed type, including right after a coin is counted and after the ring
        // has ended.
        Entities.hitBy(pOther, target);
      }
    }
  }
}
