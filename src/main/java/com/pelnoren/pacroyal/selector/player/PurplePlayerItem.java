/*
 * Player tile for the purple skin on SKIN_PLAYER_SELECT; SKIN_PURPLE_PLAYER decides in SkinItem
 * whether it is tinted or clickable.
 */
package com.pelnoren.pacroyal.selector.player;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.screen.StageScreen;
import com.pelnoren.pacroyal.selector.SkinItem;

public class PurplePlayerItem extends SkinItem {

	public PurplePlayerItem(PacRoyalGame game, StageScreen screen) {
		super(game, game.resources.getRegion(GameAssets.TextureGroup.GAME_4,
				"purple_player (1).png"), Preferences.PreferenceKey.SKIN_PLAYER_SELECT,
				Preferences.PreferenceKey.SKIN_PURPLE_PLAYER, screen);
		// Targets skinImage alone, as the overridden e0 would, so the case image is untouched by
		// this call.
		skinImage.e0(0.5f);
	}
}
