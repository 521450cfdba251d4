/*
 * Builds the row of five player tiles, all sharing SKIN_PLAYER_SELECT, so picking one replaces the
 * stored player choice. Each tile is kept in players and added with n0, and the order in which
 * they are added sets their order along x.
 */
package com.pelnoren.pacroyal.selector.player;

import c.a.a.b0.a.b_2;
import c.a.a.b0.a.e;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.screen.StageScreen;

import java.util.ArrayList;
import java.util.List;

public class PlayerSelectGroup extends e {

	List<b_2> players = new ArrayList<>();

	public PlayerSelectGroup(PacRoyalGame game, StageScreen screen) {
		RedPlayerItem redPlayerItem = new RedPlayerItem(game, screen);
		players.add(redPlayerItem);
		n0(redPlayerItem);

		BluePlayerItem bluePlayerItem = new BluePlayerItem(game, screen);
		players.add(bluePlayerItem);
		n0(bluePlayerItem);

		PurplePlayerItem purplePlayerItem = new PurplePlayerItem(game, screen);
		players.add(purplePlayerItem);
		n0(purplePlayerItem);

		OrangePlayerItem orangePlayerItem = new OrangePlayerItem(game, screen);
		players.add(orangePlayerItem);
		n0(orangePlayerItem);

		GreenPlayerItem greenPlayerItem = new GreenPlayerItem(game, screen);
		players.add(greenPlayerItem);
		n0(greenPlayerItem);
	}

	@Override
	public void c0(float x, float y) {
		// Uses the same spacing as the other skin rows, 150 per slot centered on x, so with five
		// tiles the first sits at x - 300 and the last at x + 300.
		float width = (players.size() - 1) * 150;
		for (int i = 0; i < players.size(); i++) {
			players.get(i).c0(x + (i * 150) - (width / 2), y);
		}
	}
}
