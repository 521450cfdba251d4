/*
 * Spawns a Blob at the owner once the accumulated time passes 15000, while the marker check holds
 * and at most ten MONSTER-tagged entities exist. It then waits for the owner to sit on a cell
 * centre with no BLOB-tagged neighbour before spawning.
 */
package com.pelnoren.pacroyal.module;

import com.pelnoren.pacroyal.b.h.entity.SpawnPoint;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.engine.ecs.entity.spell.Blob;
import com.pelnoren.pacroyal.geom.Entities;

public class MonsterSpawnTimer extends TimedEffect
{
  private float elapsed = 0;

  public MonsterSpawnTimer(Entity pOwner)
  {
    super(pOwner);
  }

  @Override
  public void invoke(boolean pFlag)
  {
  }

  @Override
  public void tick(float pDelta)
  {
    if (Entities.isMarkerFree(owner, SpawnPoint.SpawnType.MONSTER_SPAWN))
    {
      elapsed += pDelta;

      if (elapsed > 15000.0f && owner.getLevel().findByTag("MONSTER").size() <= 10)
      {
        if (Entities.isOnCellCenter(owner) && !Entities.hasTaggedNeighbor(owner, "BLOB"))
        {
          if (owner.getLevel().findByTag("MONSTER").size() <= 15)
          {
            owner.getLevel().addEntity(new Blob(Entities.positionOf(owner)));
          }

          // Reset runs once the position checks pass, whether or not a Blob was added.
          reset();
        }
      }
    }
  }

  @Override
  public void reset()
  {
    // Starting from -2000, each later spawn waits 17000 units, while the first waits 15000 from
    // the initial 0.
    elapsed = -2000.0f;
  }
}
