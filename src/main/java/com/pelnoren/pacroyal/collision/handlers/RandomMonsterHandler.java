/*
 * A state that spawns one randomly coloured monster at the entity's position and adds it to the
 * progress total each time it is opened or closed. When something departs, it leaves a hit spell
 * behind, and the kind of spell depends on whether the departing entity has an ActionBehavior.
 */
package com.pelnoren.pacroyal.collision.handlers;

import com.pelnoren.pacroyal.b.h.entity.ActionBehavior;
import com.pelnoren.pacroyal.behavior.state.State;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.spell.hit.HitSpellSmall;

import java.util.Random;

public class RandomMonsterHandler extends State
{
  public RandomMonsterHandler(Entity pEntity)
  {
    super(pEntity);
  }

  @Override
  public void setOpen(boolean pFlag)
  {
    // Spawning follows on every setOpen call, whatever flag is passed.
    super.setOpen(pFlag);

    Random lRandom = new Random();

    // nextInt(6) yields 0 to 5, and 0 falls to the default, so each of the six colours has a
    // one-in-six chance.
    int lMonsterType = lRandom.nextInt(6);

    String lMonsterImage = switch (lMonsterType)
    {
      case 1 -> "red_monster";
      case 2 -> "blue_monster";
      case 3 -> "yellow_monster";
      case 4 -> "purple_monster";
      case 5 -> "orange_monster";
      default -> "green_monster";
    };

    entity.getLevel().getWorld().createMonster(Entities.positionOf(entity), 1, lMonsterImage);

    ComponentRegistry.getInstance().progressComponent.monsterTotal += 1;
  }

  @Override
  public void onDeparture(Entity pOther)
  {
    super.onDeparture(pOther);

    // A null departer, or one without ActionBehavior, gets a small spell in the entity's colour;
    // otherwise the departer's profile chooses the spell.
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
