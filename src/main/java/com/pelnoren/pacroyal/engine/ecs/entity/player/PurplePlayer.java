package com.pelnoren.pacroyal.engine.ecs.entity.player;

import com.pelnoren.pacroyal.engine.behavior.profile.PlayerProfile;
import com.pelnoren.pacroyal.engine.ecs.component.ColorComponent;
import com.pelnoren.pacroyal.engine.geom.Palette;
import com.pelnoren.pacroyal.geom.Vector2;

public class PurplePlayer extends Player {

    public PurplePlayer(Vector2 position, PlayerProfile profile) {
        // The "purple_player" prefix must match frames "purple_player (1)" to "(3)".
        super(position, "purple_player", profile);
        addComponents(new ColorComponent(Palette.PURPLE));
    }
}
