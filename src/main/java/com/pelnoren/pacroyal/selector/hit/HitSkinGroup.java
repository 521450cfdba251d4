/*
 * Builds a row of five hit skin tiles that all share SKIN_HIT_SELECT, so picking one replaces the
 * stored hit choice. Each tile is kept in hitSkins as well as added with n0, and c0 uses that list
 * to space the tiles evenly around a center point.
 */
package com.pelnoren.pacroyal.selector.hit;

import c.a.a.b0.a.b_2;
import c.a.a.b0.a.e;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.screen.StageScreen;
import com.pelnoren.pacroyal.selector.SkinItem;

import java.util.ArrayList;
import java.util.List;

public class HitSkinGroup extends e {

	List<b_2> hitSkins = new ArrayList<>();

	public HitSkinGroup(PacRoyalGame game, StageScreen screen) {
		b_2 item = new SkinItem(game, game.resources.getRegion(GameAssets.TextureGroup.GAME_3,
				"hit1 (5).png"), Preferences.PreferenceKey.SKIN_HIT_SELECT,
				Preferences.PreferenceKey.SKIN_HIT_1, screen);
		item.e0(0.25f);
		// SkinItem forwards X to its skin image only, so the case keeps whatever tint the
		// preferences gave it.
		item.X(c.a.a.w.b_2.x);
		hitSkins.add(item);
		n0(item);

		item = new SkinItem(game, game.resources.getRegion(GameAssets.TextureGroup.GAME_3,
				"hit5 (8).png"), Preferences.PreferenceKey.SKIN_HIT_SELECT,
				Preferences.PreferenceKey.SKIN_HIT_5, screen);
		item.e0(0.25f);
		item.X(c.a.a.w.b_2.E);
		hitSkins.add(item);
		n0(item);

		item = new SkinItem(game, game.resources.getRegion(GameAssets.TextureGroup.GAME_3,
				"hit3 (7).png"), Preferences.PreferenceKey.SKIN_HIT_SELECT,
				Preferences.PreferenceKey.SKIN_HIT_3, screen);
		item.e0(0.25f);
		item.X(c.a.a.w.b_2.K);
		hitSkins.add(item);
		n0(item);

		item = new SkinItem(game, game.resources.getRegion(GameAssets.TextureGroup.GAME_3,
				"hit4 (4).png"), Preferences.PreferenceKey.SKIN_HIT_SELECT,
				Preferences.PreferenceKey.SKIN_HIT_4, screen);
		item.e0(0.25f);
		item.X(c.a.a.w.b_2.x);
		hitSkins.add(item);
		n0(item);

		item = new SkinItem(game, game.resources.getRegion(GameAssets.TextureGroup.GAME_3,
				"hit2 (5).png"), Preferences.PreferenceKey.SKIN_HIT_SELECT,
				Preferences.PreferenceKey.SKIN_HIT_2, screen);
		item.e0(0.3f);
		hitSkins.add(item);
		n0(item);
	}

	@Override
	public void c0(float x, float y) {
		// Tiles sit 150 apart with the middle at x: for five tiles width is 600, so the offsets
		// are -300, -150, 0, 150 and 300. Each tile's own c0 then centers both of its images on
		// that point.
		float width = (hitSkins.size() - 1) * 150;
		for (int i = 0; i < hitSkins.size(); i++) {
			hitSkins.get(i).c0(x + (i * 150) - (width / 2), y);
		}
	}
}
