/*
 * Collision state for a bomb. setOpen puts an Explosion at the bomb's position, enlarges it when
 * it has an active layer, marks the bomb as exploded and detaches it. Until that happens,
 * onDeparture spawns a hit spell. It is a small generic one when the departing entity is null or
 * has no ActionBehavior; otherwise the world builds one from that entity's profile.
 */
package com.pelnoren.pacroyal.collision.handlers;

import com.pelnoren.pacroyal.b.h.entity.ActionBehavior;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.behavior.state.State;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.engine.ecs.entity.spell.Explosion;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.spell.hit.HitSpellSmall;

public class BombHandler extends State
{
  /**
   * Once this is set, onDeparture does nothing.
   */
  private boolean exploded = false;

  public BombHandler(Entity pEntity)
  {
    super(pEntity);
  }

  @Override
  public void setOpen(boolean pFlag)
  {
    // pFlag is ignored and super.setOpen is not called, so any call places the hazard.
    Entity lExplosion = entity.getLevel().addEntity(new Explosion(Entities.positionOf(entity)));

    // The scale is set only when the new explosion has an active LayeredBehavior; otherwise it
    // keeps its own size.
    if (lExplosion.hasActiveComponents(LayeredBehavior.class))
    {
      lExplosion.getComponent(LayeredBehavior.class).setScale(1.7f);
    }

    exploded = true;

    // The entity is detached only after its position has been read for the hazard.
    Entities.detach(entity);
  }

  @Override
  public void onDeparture(Entity pOther)
  {
    if (!exploded)
    {
      // The null check comes first, so hasComponents is never called on a null entity.
      if (pOther == null || !pOther.hasComponents(ActionBehavior.class))
      {
        entity.getLevel().addEntity(new HitSpellSmall(Entities.positionOf(entity), Entities.colorOf(entity)));
      }
      else
      {
        entity.getLevel().getWorld().createHitSpell(entity, pOther.getComponent(ActionBehavior.class).profile);
      }
    }
  }
}
