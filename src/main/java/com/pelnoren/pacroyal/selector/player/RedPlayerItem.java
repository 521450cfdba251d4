/*
 * Player tile for the red skin, keyed by SKIN_RED_PLAYER and sharing SKIN_PLAYER_SELECT with the
 * other player tiles.
 */
package com.pelnoren.pacroyal.selector.player;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.screen.StageScreen;
import com.pelnoren.pacroyal.selector.SkinItem;

public class RedPlayerItem extends SkinItem {

	public RedPlayerItem(PacRoyalGame game, StageScreen screen) {
		super(game, game.resources.getRegion(GameAssets.TextureGroup.GAME_4,
				"red_player (1).png"), Preferences.PreferenceKey.SKIN_PLAYER_SELECT,
				Preferences.PreferenceKey.SKIN_RED_PLAYER, screen);
		// Set on skinImage directly; SkinItem.e0 forwards to the same image, so the case image is
		// not changed.
		skinImage.e0(0.5f);
	}
}
