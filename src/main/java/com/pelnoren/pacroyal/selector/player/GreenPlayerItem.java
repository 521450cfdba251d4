/*
 * Player tile for the green skin on SKIN_PLAYER_SELECT; SkinItem reads SKIN_GREEN_PLAYER to choose
 * tint or click handling.
 */
package com.pelnoren.pacroyal.selector.player;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.screen.StageScreen;
import com.pelnoren.pacroyal.selector.SkinItem;

public class GreenPlayerItem extends SkinItem {

	public GreenPlayerItem(PacRoyalGame game, StageScreen screen) {
		super(game, game.resources.getRegion(GameAssets.TextureGroup.GAME_4, "green_player (1).png"),
				Preferences.PreferenceKey.SKIN_PLAYER_SELECT, Preferences.PreferenceKey.SKIN_GREEN_PLAYER, screen);
		// Called on skinImage directly, which matches what the overridden e0 would do, so the case
		// image is not affected.
		skinImage.e0(0.5f);
	}
}
