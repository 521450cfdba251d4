/*
 * Player tile for the blue skin on SKIN_PLAYER_SELECT, whose SKIN_BLUE_PLAYER value decides in
 * SkinItem whether it is tinted or clickable.
 */
package com.pelnoren.pacroyal.selector.player;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.screen.StageScreen;
import com.pelnoren.pacroyal.selector.SkinItem;

public class BluePlayerItem extends SkinItem {

	public BluePlayerItem(PacRoyalGame game, StageScreen screen) {
		super(game, game.resources.getRegion(GameAssets.TextureGroup.GAME_4,
				"blue_player (1).png"), Preferences.PreferenceKey.SKIN_PLAYER_SELECT,
				Preferences.PreferenceKey.SKIN_BLUE_PLAYER, screen);
		// Applied straight to skinImage; SkinItem.e0 forwards to this same image, so the case is
		// left as it is.
		skinImage.e0(0.5f);
	}
}
