/*
 * Drops bombs on a cooldown: each invoke while ready places a Bomb at the owner and starts a
 * 3000-unit wait. tick counts down that wait only while Entities.isMarkerFree holds for
 * MONSTER_SPAWN. When the owner has an active ShapeMapComponent, the constructor adds a trigger
 * that carries this effect as its callback.
 */
package com.pelnoren.pacroyal.module;

import com.pelnoren.pacroyal.b.h.entity.SpawnPoint;
import com.pelnoren.pacroyal.component.data.ShapeMapComponent;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.engine.ecs.entity.spell.Bomb;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.Vector2;

public class SpawnCooldownTimer extends TimedEffect
{
  /**
   * Starts true, so the first invoke places a bomb at once.
   */
  private boolean ready = true;
  private float timer = 0.0f;

  public SpawnCooldownTimer(Entity pOwner)
  {
    super(pOwner);

    if (owner.hasActiveComponents(ShapeMapComponent.class))
    {
      owner.getComponent(ShapeMapComponent.class).addShapes(
              new Trigger(600.0f, "EXTENSION", new Vector2(0,0), this));
    }
  }

  @Override
  public void invoke(boolean pFlag)
  {
    // Calls made during the cooldown are dropped, not queued.
    if (ready)
    {
      owner.getLevel().addEntity(new Bomb(Entities.positionOf(owner)));

      reset();
    }
  }

  @Override
  public void tick(float pDelta)
  {
    if (Entities.isMarkerFree(owner, SpawnPoint.SpawnType.MONSTER_SPAWN) && !ready)
    {
      timer += pDelta;

      // With ticks of 16, the wait passes 3000 after 188 ticks (3008), and the next invoke places
      // a bomb.
      if (timer >= 3000.0f)
      {
        ready = true;
      }
    }
  }

  @Override
  public void reset()
  {
    ready = false;
    timer = 0.0f;
  }
}
