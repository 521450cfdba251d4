/*
 * A Player drawn with the "green_player" sprites and given a ReferenceBehavior holding
 * Colors.GREEN, added after the base constructor's components.
 */
package com.pelnoren.pacroyal.engine.ecs.entity.player;

import com.pelnoren.pacroyal.reward.RewardGroup;
import com.pelnoren.pacroyal.b.h.entity.ReferenceBehavior;
import com.pelnoren.pacroyal.geom.Colors;
import com.pelnoren.pacroyal.geom.Vector2;

public class GreenPlayer extends Player {

    public GreenPlayer(Vector2 position, RewardGroup profile) {
        super(position, "green_player", profile);
        addComponents(new ReferenceBehavior(Colors.GREEN));
    }
}
