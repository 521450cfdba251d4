/*
 * Whenever the entity's own trigger is one of five listed types, calls Entities.hitBy with the
 * colliding entity and this entity; any other type does nothing.
 */
package com.pelnoren.pacroyal.collision.handlers;

import com.pelnoren.pacroyal.behavior.state.State;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;

public class DeathHandler extends State
{
  public DeathHandler(Entity pEntity)
  {
    super(pEntity);
  }

  @Override
  public void onEvent(Entity pOther, Trigger pTrigger, Trigger pOtherTrigger)
  {
    // Switches on pTrigger, the entity's own trigger; pOtherTrigger is never read.
    switch (pTrigger.getType())
    {
      case "PAC":
      case "BLOB":
      case "CHERRY":
      case "PLAYER":
      case "FIRE_BALL":
      {
        Entities.hitBy(pOther, entity);
      }
    }
  }
}
