package com.pelnoren.pacroyal.engine.ecs.entity.player;

import com.pelnoren.pacroyal.engine.behavior.profile.PlayerProfile;
import com.pelnoren.pacroyal.engine.ecs.component.ColorComponent;
import com.pelnoren.pacroyal.engine.geom.Palette;
import com.pelnoren.pacroyal.geom.Vector2;

public class GreenPlayer extends Player {

    public GreenPlayer(Vector2 position, PlayerProfile profile) {
        // The "green_player" prefix must match frames "green_player (1)" to "(3)".
        super(position, "green_player", profile);
        addComponents(new ColorComponent(Palette.GREEN));
    }
}
