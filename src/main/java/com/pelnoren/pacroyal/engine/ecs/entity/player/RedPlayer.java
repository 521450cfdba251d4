package com.pelnoren.pacroyal.engine.ecs.entity.player;

import com.pelnoren.pacroyal.engine.behavior.profile.PlayerProfile;
import com.pelnoren.pacroyal.engine.ecs.component.ColorComponent;
import com.pelnoren.pacroyal.engine.geom.Palette;
import com.pelnoren.pacroyal.geom.Vector2;

public class RedPlayer extends Player {

    public RedPlayer(Vector2 position, PlayerProfile profile) {
        // The "red_player" prefix must match frames "red_player (1)" to "(3)".
        super(position, "red_player", profile);
        addComponents(new ColorComponent(Palette.RED));
    }
}
