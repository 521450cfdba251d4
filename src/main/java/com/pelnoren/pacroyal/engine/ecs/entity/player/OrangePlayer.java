package com.pelnoren.pacroyal.engine.ecs.entity.player;

import com.pelnoren.pacroyal.engine.behavior.profile.PlayerProfile;
import com.pelnoren.pacroyal.engine.ecs.component.ColorComponent;
import com.pelnoren.pacroyal.engine.geom.Palette;
import com.pelnoren.pacroyal.geom.Vector2;

public class OrangePlayer extends Player {

    public OrangePlayer(Vector2 position, PlayerProfile profile) {
        // The "orange_player" prefix must match frames "orange_player (1)" to "(3)".
        super(position, "orange_player", profile);
        addComponents(new ColorComponent(Palette.ORANGE));
    }
}
