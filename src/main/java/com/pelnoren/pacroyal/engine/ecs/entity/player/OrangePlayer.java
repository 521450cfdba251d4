/*
 * A Player drawn with the "orange_player" sprites and given a ReferenceBehavior holding
 * Colors.ORANGE, added once the base constructor's components are in place.
 */
package com.pelnoren.pacroyal.engine.ecs.entity.player;

import com.pelnoren.pacroyal.reward.RewardGroup;
import com.pelnoren.pacroyal.b.h.entity.ReferenceBehavior;
import com.pelnoren.pacroyal.geom.Colors;
import com.pelnoren.pacroyal.geom.Vector2;

public class OrangePlayer extends Player {

    public OrangePlayer(Vector2 position, RewardGroup profile) {
        super(position, "orange_player", profile);
        addComponents(new ReferenceBehavior(Colors.ORANGE));
    }
}
