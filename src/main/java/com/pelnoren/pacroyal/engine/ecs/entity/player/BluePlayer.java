/*
 * A Player drawn with the "blue_player" sprites and given a ReferenceBehavior holding Colors.BLUE,
 * added after the base constructor's components.
 */
package com.pelnoren.pacroyal.engine.ecs.entity.player;

import com.pelnoren.pacroyal.reward.RewardGroup;
import com.pelnoren.pacroyal.b.h.entity.ReferenceBehavior;
import com.pelnoren.pacroyal.geom.Colors;
import com.pelnoren.pacroyal.geom.Vector2;

public class BluePlayer extends Player {

    public BluePlayer(Vector2 position, RewardGroup profile) {
        super(position, "blue_player", profile);
        addComponents(new ReferenceBehavior(Colors.BLUE));
    }
}
