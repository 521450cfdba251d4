package com.pelnoren.pacroyal.collision.handlers;

import com.pelnoren.pacroyal.b.h.entity.ActionBehavior;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.behavior.state.State;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.engine.ecs.entity.spell.Explosion;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.spell.hit.HitSpellSmall;

public class SpeedBoostHandler extends State
{
  /**
   * Once this is set, onDeparture does nothing.
   */
  private boolean boostApplied = false;

  public SpeedBoostHandler(Entity pEntity)
  {
    super(pEntity);
  }

  @Override
  public void setOpen(boolean pFlag)
  {
    // pFlag is ignored and super.setOpen is not called, so any call places the hazard.
    Entity lHazard = entity.getLevel().addEntity(new Explosion(Entities.positionOf(entity)));

    if (lHazard.hasActiveComponents(LayeredBehavior.class))
    {
      lHazard.getComponent(LayeredBehavior.class).setAlpha(1.7f);
    }

    boostApplied = true;

    // The entity is detached only after its position has been read for the hazard.
    Entities.detach(entity);
  }

  @Override
  public void onDeparture(Entity pOther)
  {
    if (!boostApplied)
    {
      if (pOther == null || !pOther.hasComponents(ActionBehavior.class))
      {
        entity.getLevel().addEntity(new HitSpellSmall(Entities.positionOf(entity), Entities.colorOf(entity)));
      }
      else
      {
        entity.getLevel().getWorld().createEntity(entity, pOther.getComponent(ActionBehavior.class).trigger);
      }
    }
  }
}
