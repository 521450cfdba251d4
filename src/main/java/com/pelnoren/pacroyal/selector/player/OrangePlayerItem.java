/*
 * Player tile for the orange skin, sharing SKIN_PLAYER_SELECT with the other player tiles and
 * keyed by SKIN_ORANGE_PLAYER.
 */
package com.pelnoren.pacroyal.selector.player;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.screen.StageScreen;
import com.pelnoren.pacroyal.selector.SkinItem;

public class OrangePlayerItem extends SkinItem {

	public OrangePlayerItem(PacRoyalGame game, StageScreen screen) {
		super(game, game.resources.getRegion(GameAssets.TextureGroup.GAME_4,
				"orange_player (1).png"), Preferences.PreferenceKey.SKIN_PLAYER_SELECT,
				Preferences.PreferenceKey.SKIN_ORANGE_PLAYER, screen);
		// Goes to skinImage only, the same target SkinItem.e0 uses, so the case image keeps its
		// own size.
		skinImage.e0(0.5f);
	}
}
