/*
 * Green monster: the base monster plus a green reference colour and a MonsterSpawnTimer module.
 */
package com.pelnoren.pacroyal.entity.monster;

import com.pelnoren.pacroyal.b.h.entity.ModuleBehavior;
import com.pelnoren.pacroyal.b.h.entity.ReferenceBehavior;
import com.pelnoren.pacroyal.module.MonsterSpawnTimer;
import com.pelnoren.pacroyal.geom.Colors;
import com.pelnoren.pacroyal.geom.Vector2;

public class GreenMonster extends AbstractMonster {
    public GreenMonster(Vector2 position, int spawnInterval) {
        super(position, "green_monster", spawnInterval);
        addComponents(
                new ReferenceBehavior(Colors.GREEN)
        );
        // No Movement is added here, so only the base LOW random movement is attached.
        addComponents(
                new ModuleBehavior(new MonsterSpawnTimer(this))
        );
    }

}
