/*
 * Purple monster: the base monster plus a purple reference colour, another LOW random Movement and
 * a SparkleBehaviour module. On entry, it also spawns a SparkleSpell and records it in its own
 * Registry.
 */
package com.pelnoren.pacroyal.entity.monster;

import com.pelnoren.pacroyal.b.h.entity.ModuleBehavior;
import com.pelnoren.pacroyal.b.h.entity.ReferenceBehavior;
import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.b.h.entity.registry.RegistryEntry;
import com.pelnoren.pacroyal.velocity.VelocityState;
import com.pelnoren.pacroyal.velocity.behavior.RandomMoveBehavior;
import com.pelnoren.pacroyal.module.SparkleBehaviour;
import com.pelnoren.pacroyal.engine.EntityRegistry;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Colors;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.spell.effect.SparkleSpell;

public class PurpleMonster extends AbstractMonster {
    public PurpleMonster(Vector2 position, int spawnInterval) {
        super(position, "purple_monster", spawnInterval);
        // This Movement repeats the base settings, LOW speed with RandomMoveBehavior, and is added
        // together with the colour and the module in one call.
        addComponents(
                new ReferenceBehavior(Colors.PURPLE),
                new Movement(
                        new VelocityState(VelocityState.VelocityLevel.LOW),
                        new RandomMoveBehavior(this),
                        "MONSTER"
                ),
                new ModuleBehavior(new SparkleBehaviour(this))
        );
    }

    @Override
    public void enter(long id, EntityRegistry entityRegistry) {
        super.enter(id, entityRegistry);
        // The base constructor always adds a Registry, but the spell is only created and recorded
        // when that Registry is active.
        if(hasActiveComponents(Registry.class)) {
            // The spell goes through getLevel() rather than the entityRegistry parameter, and the
            // returned Entity is kept so it can be registered.
            Entity spell = getLevel().addEntity(new SparkleSpell(Entities.positionOf(this)));
            // The entry records the spell with two true flags under the key SPARKLE.
            getComponent(Registry.class).register(new RegistryEntry(spell, true, true, "SPARKLE"));
        }
    }
}
