/*
 * Orange monster: the base monster plus an orange reference colour and a FireBallShooter module.
 */
package com.pelnoren.pacroyal.entity.monster;

import com.pelnoren.pacroyal.b.h.entity.ModuleBehavior;
import com.pelnoren.pacroyal.b.h.entity.ReferenceBehavior;
import com.pelnoren.pacroyal.module.FireBallShooter;
import com.pelnoren.pacroyal.geom.Colors;
import com.pelnoren.pacroyal.geom.Vector2;

public class OrangeMonster extends AbstractMonster {
    public OrangeMonster(Vector2 position, int spawnInterval) {
        super(position, "orange_monster", spawnInterval);
        addComponents(
                new ReferenceBehavior(Colors.ORANGE)
        );
        // No Movement is added here, so only the base LOW random movement is attached.
        addComponents(
                new ModuleBehavior(new FireBallShooter(this))
        );
    }

}
