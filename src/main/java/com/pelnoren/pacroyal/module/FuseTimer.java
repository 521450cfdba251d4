/*
 * A fuse armed through invoke when the owner has no SHIELD entry in an active Registry. While
 * Entities.isMarkerFree holds for MONSTER_SPAWN, tick burns the fuse, blinking the owner red.
 * After 1500 time units it adds a scaled explosion at the owner, passes the owner to
 * Entities.hitBy as both arguments, and resets. The active, elapsed and glowTime fields carry the
 * fuse between ticks.
 */
package com.pelnoren.pacroyal.module;

import com.pelnoren.pacroyal.engine.EntityRegistry;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.SpawnPoint;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.component.data.ShapeMapComponent;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.engine.ecs.entity.spell.Explosion;
import com.pelnoren.pacroyal.geom.Colors;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.Vector2;

public class FuseTimer extends TimedEffect
{
  private boolean active = false;
  private float elapsed = 0.0f;
  private float glowTime = 0.0f;

  public FuseTimer(Entity pOwner)
  {
    super(pOwner);

    if (owner.hasActiveComponents(ShapeMapComponent.class))
    {
      // The trigger is given this effect as its Callback; without an active ShapeMapComponent, no
      // trigger is added here.
      owner.getComponent(ShapeMapComponent.class).addShapes(
              new Trigger(600.0f,"EXTENSION", new Vector2(0,0), this));
    }
  }

  @Override
  public void invoke(boolean pFlag)
  {
    // Repeat calls are ignored while the fuse burns, so the FUSE sound and timer start once. An
    // owner without an active Registry can always be armed.
    if (!active && (!owner.hasActiveComponents(Registry.class) ||
            !owner.getComponent(Registry.class).getEntries().containsKey("SHIELD")))
    {
      active = true;

      if (owner.hasActiveComponents(SoundBehavior.class))
      {
        owner.getComponent(SoundBehavior.class).getSounds().add(SoundBehavior.SoundEvent.FUSE);
      }
    }
  }

  @Override
  public void tick(float pDelta)
  {
    if (Entities.isMarkerFree(owner, SpawnPoint.SpawnType.MONSTER_SPAWN) && active)
    {
      // blinks red every 100 units of time while the fuse burns
      if (owner.hasActiveComponents(LayeredBehavior.class))
      {
        glowTime += pDelta;

        // Cycle: up to 100 is red, up to 200 is untinted, and the tick after that sets glowTime to
        // 0 and leaves the tint alone. For example, 95 plus 10 gives 105 and clears the red.
        if (glowTime >= 0 && glowTime <= 100)
        {
          owner.getComponent(LayeredBehavior.class).setTint(Colors.RED);
        }
        else if (glowTime > 100 && glowTime <= 200)
        {
          owner.getComponent(LayeredBehavior.class).setTint(Colors.NO_TINT);
        }
        else
        {
          glowTime = 0;
        }
      }

      elapsed += pDelta;

      // elapsed grows only on ticks where the marker check passes; for example, 100 ticks of 15
      // reach 1500 and detonate.
      if (elapsed >= 1500)
      {
        EntityRegistry lRegistry = owner.getLevel();

        Entity lExplosion = new Explosion(Entities.positionOf(owner));

        lRegistry.addEntity(lExplosion);

        if (lExplosion.hasActiveComponents(LayeredBehavior.class))
        {
          // The scale is set after the explosion is added to the level.
          lExplosion.getComponent(LayeredBehavior.class).setScale(1.3f);
        }

        Entities.hitBy(owner, owner);

        // Reset also clears the red tint so the owner is not left tinted.
        reset();
      }
    }
  }

  @Override
  public void reset()
  {
    // Disarms the fuse, so a later invoke can start a fresh 1500-unit burn.
    active = false;
    elapsed = 0.0f;
    glowTime = 0.0f;

    if (owner.hasActiveComponents(LayeredBehavior.class))
    {
      owner.getComponent(LayeredBehavior.class).setTint(Colors.NO_TINT);
    }
  }
}
