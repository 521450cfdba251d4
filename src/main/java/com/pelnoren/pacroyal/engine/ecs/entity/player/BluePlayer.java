package com.pelnoren.pacroyal.engine.ecs.entity.player;

import com.pelnoren.pacroyal.engine.behavior.profile.PlayerProfile;
import com.pelnoren.pacroyal.engine.ecs.component.ColorComponent;
import com.pelnoren.pacroyal.engine.geom.Palette;
import com.pelnoren.pacroyal.geom.Vector2;

public class BluePlayer extends Player {

    public BluePlayer(Vector2 position, PlayerProfile profile) {
        // The "blue_player" prefix must match frames "blue_player (1)" to "(3)".
        super(position, "blue_player", profile);
        addComponents(new ColorComponent(Palette.BLUE));
    }
}
