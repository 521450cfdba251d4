/*
 * Blue monster: the base monster plus a blue reference colour, a SpawnCooldownTimer module and a
 * second Movement that pursues.
 */
package com.pelnoren.pacroyal.entity.monster;

import com.pelnoren.pacroyal.b.h.entity.ModuleBehavior;
import com.pelnoren.pacroyal.b.h.entity.ReferenceBehavior;
import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.velocity.VelocityState;
import com.pelnoren.pacroyal.velocity.behavior.PursueBehavior;
import com.pelnoren.pacroyal.module.SpawnCooldownTimer;
import com.pelnoren.pacroyal.geom.Colors;
import com.pelnoren.pacroyal.geom.Vector2;

public class BlueMonster extends AbstractMonster {
    public BlueMonster(Vector2 position, int spawnInterval) {
        // The key "blue_monster" selects frames such as "blue_monster (1)" and
        // "blue_monster_respawn (1)" in the base constructor. spawnInterval goes only to the base
        // timer.
        super(position, "blue_monster", spawnInterval);
        // ReferenceBehavior is added in a call of its own, before the module and movement.
        addComponents(
                new ReferenceBehavior(Colors.BLUE)
        );
        // A second Sprite is added after the base one: VERY_LOW speed with PursueBehavior instead of
        // LOW with random movement.
        addComponents(
                new ModuleBehavior(new SpawnCooldownTimer(this)),
                new Movement(
                        new VelocityState(VelocityState.VelocityLevel.VERY_LOW),
                        new PursueBehavior(this),
                        "MONSTER"
                )
        );
    }

}
