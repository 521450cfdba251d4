/*
 * A Player drawn with the "purple_player" sprites and given a ReferenceBehavior holding
 * Colors.PURPLE, added once the base constructor's components are in place.
 */
package com.pelnoren.pacroyal.engine.ecs.entity.player;

import com.pelnoren.pacroyal.reward.RewardGroup;
import com.pelnoren.pacroyal.b.h.entity.ReferenceBehavior;
import com.pelnoren.pacroyal.geom.Colors;
import com.pelnoren.pacroyal.geom.Vector2;

public class PurplePlayer extends Player {

    public PurplePlayer(Vector2 position, RewardGroup profile) {
        super(position, "purple_player", profile);
        addComponents(new ReferenceBehavior(Colors.PURPLE));
    }
}
