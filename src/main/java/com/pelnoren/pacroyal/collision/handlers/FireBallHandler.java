/*
 * Collision state for a fireball. onEvent switches on the type of pTrigger. PAC, BLOB and CHERRY
 * make the other entity hit by the fireball, and the fireball carries on. PLAYER does the same and
 * then falls through to extinguish. BARRIER and WALL only extinguish. Extinguishing turns off the
 * string list and replaces the action queue with a drain to 0 followed by a detach.
 */
package com.pelnoren.pacroyal.collision.handlers;

import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.DelayedDetachAction;
import com.pelnoren.pacroyal.b.h.entity.action.DrainAction;
import com.pelnoren.pacroyal.behavior.state.State;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.component.data.StringListComponent;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;

public class FireBallHandler extends State
{
  public FireBallHandler(Entity pEntity)
  {
    super(pEntity);
  }

  /**
   * Clears queued actions first so the drain to 0 and the delayed detach run next, not behind
   * older actions.
   */
  private void extinguish()
  {
    if (entity.hasActiveComponents(StringListComponent.class))
    {
      entity.getComponent(StringListComponent.class).setEnabled(false);
    }

    if (entity.hasActiveComponents(ActionSequence.class))
    {
      entity.getComponent(ActionSequence.class).getActions().clear();
      // Both actions are passed in one append call, drain first, so the detach is queued behind
      // the drain.
      entity.getComponent(ActionSequence.class).append(new DrainAction(entity, 0.1f, 0), new DelayedDetachAction(entity));
    }
  }

  @Override
  public void onEvent(Entity pOther, Trigger pTrigger, Trigger pOtherTrigger)
  {
    // A type that matches no case is ignored, and the fireball goes on as before.
    switch (pTrigger.getType())
    {
      case "PAC":
      case "BLOB":
      case "CHERRY": {
        Entities.hitBy(pOther, entity);
        // This break keeps these types from reaching extinguish.
        break;
      }
      case "PLAYER":
      {
        // attaches the player, then falls through to reset
        Entities.hitBy(pOther, entity);
      }
      // BARRIER and WALL reset the walls without attaching anything.
      case "BARRIER":
      case "WALL": {
        extinguish();
      }
    }
  }
}
