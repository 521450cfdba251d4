/*
 * Red monster: the base monster plus a red reference colour, a VERY_LOW pursuing Movement and a
 * FlameRingTimer module. On entry, it also adds a FlameRingCaster bound to itself.
 */
package com.pelnoren.pacroyal.entity.monster;

import com.pelnoren.pacroyal.b.h.entity.ModuleBehavior;
import com.pelnoren.pacroyal.b.h.entity.ReferenceBehavior;
import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.velocity.VelocityState;
import com.pelnoren.pacroyal.velocity.behavior.PursueBehavior;
import com.pelnoren.pacroyal.module.FlameRingTimer;
import com.pelnoren.pacroyal.engine.EntityRegistry;
import com.pelnoren.pacroyal.flamering.FlameRingCaster;
import com.pelnoren.pacroyal.geom.Colors;
import com.pelnoren.pacroyal.geom.Vector2;

public class RedMonster extends AbstractMonster {
    public RedMonster(Vector2 position, int spawnInterval) {
        super(position, "red_monster", spawnInterval);
        // This Sprite uses VERY_LOW speed with PursueBehavior, unlike the base LOW random-move
        // Sprite.
        addComponents(
                new ReferenceBehavior(Colors.RED),
                new Movement(
                        new VelocityState(VelocityState.VelocityLevel.VERY_LOW),
                        new PursueBehavior(this),
                        "MONSTER"
                ),
                new ModuleBehavior(new FlameRingTimer(this))
        );
    }

    /**
     * The base enter has already added smoke and shield spells through entityRegistry by the time
     * the caster is added.
     */
    @Override
    public void enter(long id, EntityRegistry entityRegistry) {
        super.enter(id, entityRegistry);
        // The caster goes through getLevel() rather than the entityRegistry parameter, and a new
        // one is added on each call to enter.
        getLevel().addEntity(new FlameRingCaster(this));
    }
}
