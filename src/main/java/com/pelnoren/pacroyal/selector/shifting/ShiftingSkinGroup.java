/*
 * Builds a row of five shifting skin tiles on SKIN_SHIFTING_SELECT. Each tile is kept in
 * shiftingSkins and added with n0, and c0 lays the tiles out 150 apart around a center point. The
 * e0 value differs from tile to tile, and in every case it reaches only the skin image.
 */
package com.pelnoren.pacroyal.selector.shifting;

import c.a.a.b0.a.b_2;
import c.a.a.b0.a.e;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.screen.StageScreen;
import com.pelnoren.pacroyal.selector.SkinItem;

import java.util.ArrayList;
import java.util.List;

public class ShiftingSkinGroup extends e {

	List<b_2> shiftingSkins = new ArrayList<>();

	public ShiftingSkinGroup(PacRoyalGame game, StageScreen screen) {
		// This first tile has no region, so only its case image is added. Its e0 and X calls still
		// go to the skin image that SkinItem keeps but never adds.
		SkinItem item = new SkinItem(game, null, Preferences.PreferenceKey.SKIN_SHIFTING_SELECT,
				Preferences.PreferenceKey.SKIN_SHIFTING_1, screen);
		item.e0(0.5f);
		item.X(c.a.a.w.b_2.x);
		shiftingSkins.add(item);
		n0(item);

		item = new SkinItem(game, game.resources.getRegion(GameAssets.TextureGroup.GAME_3, "coin.png"),
				Preferences.PreferenceKey.SKIN_SHIFTING_SELECT,
				Preferences.PreferenceKey.SKIN_SHIFTING_2, screen);
		item.e0(0.55f);
		shiftingSkins.add(item);
		n0(item);

		item = new SkinItem(game, game.resources.getRegion(GameAssets.TextureGroup.GAME_3, "feet.png"),
				Preferences.PreferenceKey.SKIN_SHIFTING_SELECT,
				Preferences.PreferenceKey.SKIN_SHIFTING_3, screen);
		item.e0(0.55f);
		shiftingSkins.add(item);
		n0(item);

		item = new SkinItem(game, game.resources.getRegion(GameAssets.TextureGroup.GAME_3,
				"dice (2).png"), Preferences.PreferenceKey.SKIN_SHIFTING_SELECT,
				Preferences.PreferenceKey.SKIN_SHIFTING_4, screen);
		item.e0(0.8f);
		shiftingSkins.add(item);
		n0(item);

		item = new SkinItem(game, game.resources.getRegion(GameAssets.TextureGroup.GAME_3,
				"ball (3).png"), Preferences.PreferenceKey.SKIN_SHIFTING_SELECT,
				Preferences.PreferenceKey.SKIN_SHIFTING_5, screen);
		item.e0(0.55f);
		shiftingSkins.add(item);
		n0(item);
	}

	@Override
	public void c0(float x, float y) {
		// With five tiles, width is 4 * 150 = 600, giving offsets from -300 to 300. An empty list
		// would give -150, but the loop would then run no iterations.
		float width = (shiftingSkins.size() - 1) * 150;
		for (int i = 0; i < shiftingSkins.size(); i++) {
			shiftingSkins.get(i).c0(x + (i * 150) - (width / 2), y);
		}
	}
}
