/*
 * Drives a FLAME_RING entity held in the owner's Registry from a line-of-sight check made each
 * tick. While Entities.isMarkerFree holds for MONSTER_SPAWN, tick looks up to 15 cells along the
 * owner's movement direction for an active ActionBehavior entity in its row or column. On first
 * sight it swaps the ring's actions to fill-and-rotate and queues a DETECT sound. After more than
 * 200 time units without sight it swaps them to rotate-and-drain, and reset drains faster;
 * ringActive and chargeTime carry this between ticks.
 */
package com.pelnoren.pacroyal.module;

import com.pelnoren.pacroyal.b.h.entity.ActionBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.SpawnPoint;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimedSwitchBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.DrainAction;
import com.pelnoren.pacroyal.b.h.entity.action.FillAction;
import com.pelnoren.pacroyal.b.h.entity.action.ParallelAction;
import com.pelnoren.pacroyal.b.h.entity.action.RotateAction;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Pair;

import java.util.ArrayList;

public class FlameRingTimer extends TimedEffect
{
  /**
   * True once sight has switched the ring to filling; it stops the fill and DETECT sound from
   * being queued again on each tick the player stays in view, and it gates the drain.
   */
  private boolean ringActive = false;
  /**
   * Time since sight was last held; it is zeroed on every tick with sight, so the drain needs more
   * than 200 units of unbroken loss of sight.
   */
  private float chargeTime = 0.0f;

  public FlameRingTimer(Entity pOwner)
  {
    super(pOwner);
  }

  /**
   * Trigger callbacks do nothing; this effect is driven only by tick.
   */
  @Override
  public void invoke(boolean pFlag)
  {
  }

  /**
   * A cell blocks sight if any entity there has an active WALL tag, or has a TimedSwitchBehavior
   * at all, active or not.
   */
  private boolean hasBlockingAt(GridPos pPos)
  {
    for (Entity lEntity: owner.getLevel().getSpatialIndex().entitiesAt(pPos))
    {
      if ((lEntity.hasActiveComponents(TagsBehavior.class) && lEntity.getComponent(TagsBehavior.class).hasTag("WALL")) ||
              lEntity.hasComponents(TimedSwitchBehavior.class))
      {
        return true;
      }
    }

    return false;
  }

  /**
   * Returns true only when an active action entity in line is reached before any blocker within 15
   * cells; returns false if the owner lacks Transform or Movement.
   */
  private boolean seesPlayerInLine()
  {
    if (owner.hasActiveComponents(Transform.class, Movement.class))
    {
      Pair<Integer, Integer> lCell = Entities.gridCellOf(owner);
      // The movement direction is used as the step direction, e.g. (1,0) from (4,7) checks (5,7) through
      // (19,7).
      Pair<Integer, Integer> lDirection = owner.getComponent(Movement.class).getDirection();

      // active entities sharing a row or column with the owner
      ArrayList<Pair<Integer, Integer>> playersInLine = new ArrayList<>();

      for (Entity player: owner.getLevel().findByComponent(ActionBehavior.class))
      {
        if (player.isActive())
        {
          Pair<Integer, Integer> otherCell = Entities.gridCellOf(player);

          // Keeps only entities sharing a row or column: from (4,7), (9,7) and (4,2) are kept and
          // (9,2) is skipped. A kept entity behind the owner is never reached by the forward walk.
          if (Math.abs(lCell.a - otherCell.a) != 0 &&
                  Math.abs(lCell.b - otherCell.b) != 0)
          {
            continue;
          }

          playersInLine.add(otherCell);
        }
      }

      // walks up to 15 cells ahead until a blocker or one of those entities is met
      for (int lCellIndex = 1; lCellIndex <= 15; lCellIndex++)
      {
        // With direction (0,0), every step checks the owner's own cell, so the result is true only
        // if a player shares that cell and no blocker does.
        GridPos lPos = new GridPos(lCell.a + (lDirection.a * lCellIndex),
                                   lCell.b + (lDirection.b * lCellIndex));

        if (hasBlockingAt(lPos))
        {
          return false;
        }

        // Blockers are tested first, so a player standing in a wall or switch cell is not seen.
        if (playersInLine.stream().anyMatch(pos -> pos.equals(lPos)))
        {
          return true;
        }
      }
    }

    return false;
  }

  @Override
  public void tick(float pDelta)
  {
    // When this check fails the whole update is skipped, and chargeTime does not grow meanwhile.
    if (Entities.isMarkerFree(owner, SpawnPoint.SpawnType.MONSTER_SPAWN))
    {
      if (seesPlayerInLine())
      {
        // Fill happens only on entering sight. ringActive is set true below even when FLAME_RING
        // is missing or the ring lacks an ActionSequence, so later sightings do not retry the fill
        // until the flag falls back to false.
        if (!ringActive && owner.hasActiveComponents(Registry.class) &&
                owner.getComponent(Registry.class).getEntries().containsKey("FLAME_RING"))
        {
          Entity lRing = owner.getComponent(Registry.class).getEntries().get("FLAME_RING").getImage();

          if (lRing.hasActiveComponents(ActionSequence.class))
          {
            // Clearing first throws away any drain still queued, so the fill and the rotation run
            // in parallel on their own.
            lRing.getComponent(ActionSequence.class).getActions().clear();
            lRing.getComponent(ActionSequence.class).getActions().add(
                    new ParallelAction(new FillAction(lRing, 0.01f, 1.1f), new RotateAction(lRing, 2.0f)));

            if (lRing.hasActiveComponents(SoundBehavior.class))
            {
              lRing.getComponent(SoundBehavior.class).getSounds().add(SoundBehavior.SoundEvent.DETECT);
            }
          }
        }

        ringActive = true;
        chargeTime = 0.0f;
      }
      else
      {
        // With a pDelta of 16, the 13th tick out of sight brings the total to 208, past 200. The
        // drain is then queued once, because ringActive turns false.
        chargeTime += pDelta;

        if (chargeTime > 200.0f)
        {
          if (ringActive && owner.hasActiveComponents(Registry.class) &&
                  owner.getComponent(Registry.class).getEntries().containsKey("FLAME_RING"))
          {
            Entity lRing = owner.getComponent(Registry.class).getEntries().get("FLAME_RING").getImage();

            if (lRing.hasActiveComponents(ActionSequence.class))
            {
              lRing.getComponent(ActionSequence.class).getActions().clear();
              lRing.getComponent(ActionSequence.class).getActions().add(
                      new ParallelAction(new RotateAction(lRing, 2.0f), new DrainAction(lRing, 0.002f, 0f)));
            }
          }

          // Cleared even when the ring could not be reached, so the next sighting tries the fill
          // again.
          ringActive = false;
        }
      }
    }
  }

  @Override
  public void reset()
  {
    if (owner.hasActiveComponents(Registry.class) &&
            owner.getComponent(Registry.class).getEntries().containsKey("FLAME_RING"))
    {
      Entity lRing = owner.getComponent(Registry.class).getEntries().get("FLAME_RING").getImage();

      if (lRing.hasActiveComponents(ActionSequence.class))
      {
        // Reset drains at 0.01, faster than the 0.002 drain used when sight is lost.
        lRing.getComponent(ActionSequence.class).getActions().clear();
        lRing.getComponent(ActionSequence.class).getActions().add(
                new ParallelAction(new RotateAction(lRing, 2.0f), new DrainAction(lRing, 0.01f, 0f)));
      }
    }
    // The drained ring fills again once a clear path is seen.
    ringActive = false;
  }
}
