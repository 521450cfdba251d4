package com.pelnoren.pacroyal.entity.monster;

import com.pelnoren.pacroyal.b.h.entity.ModuleBehavior;
import com.pelnoren.pacroyal.b.h.entity.ReferenceBehavior;
import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.velocity.VelocityState;
import com.pelnoren.pacroyal.velocity.behavior.PursueBehavior;
import com.pelnoren.pacroyal.module.FuseTimer;
import com.pelnoren.pacroyal.geom.Colors;
import com.pelnoren.pacroyal.geom.Vector2;

public class YellowMonster extends AbstractMonster {
    public YellowMonster(Vector2 position, int spawnInterval) {
        super(position, "yellow_monster", spawnInterval);
        addComponents(
                new ReferenceBehavior(Colors.YELLOW)
        );
        // The Sprite is added with the fuse module in a second call: LOW speed like the base, but
        // with PursueBehavior instead of random movement.
        addComponents(
                new ModuleBehavior(new FuseTimer(this)),
                new Movement(
                        new VelocityState(VelocityState.VelocityLevel.LOW),
                        new PursueBehavior(this),
                        "MONSTER"
                )
        );
    }
}
