/*
 * Builds one selectable skin tile from a case image and an optional skin image, and fixes its look
 * and click behaviour from stored preferences when it is constructed. The overrides split calls
 * between the children: X and e0 reach only the skin image, listeners and the G and w results come
 * from the case image, and c0 centers both images on one point.
 */
package com.pelnoren.pacroyal.selector;

import c.a.a.b0.a.e;
import c.a.a.b0.a.f;
import c.a.a.b0.a.i;
import c.a.a.b0.a.l.c_2;

import com.badlogic.gdx.graphics.g2d.n;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.layout.Colors;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.screen.StageScreen;

public class SkinItem extends e {

	protected c.a.a.b0.a.k.e caseImage;
	protected c.a.a.b0.a.k.e skinImage;

	public SkinItem(PacRoyalGame game, n skinRegion, final Preferences.PreferenceKey selectKey,
					final Preferences.PreferenceKey keyName, final StageScreen screen) {
		caseImage = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2,
				"level_case.png"));
		skinImage = new c.a.a.b0.a.k.e(skinRegion);
		caseImage.g0(130, 130);
		n0(caseImage);
		
		// With a null region the skin image is still built and still gets the i0, X and e0 calls,
		// but only the case image is passed to n0.
		if (skinRegion != null)
			n0(skinImage);
		
		skinImage.i0(i.disabled);
		
		final Preferences preferences = Preferences.getInstance();
		
		// Locked skins are tinted, unselected ones become clickable, the selected one highlights its case.
		if (preferences.getInt(keyName) == 0) {
			skinImage.X(Colors.LOCKED);
			caseImage.X(Colors.LOCKED);
		} else if (!preferences.getString(selectKey).equals(preferences.getKeyName(keyName))) {
			// Because k is overridden, this listener lands on the case image. Preferences are read
			// only here, so a click stores the choice without retinting this item.
			k(new c_2() {
				@Override
				public void l(f event, float x, float y) {
					preferences.setString(selectKey, preferences.getKeyName(keyName));
					screen.open();
				}
			});
		} else {
			caseImage.X(c.a.a.w.b_2.s);
		}
	}

	@Override
	public float G() {
		// Multiplies the case image's G by its C, so the skin image never affects this result.
		return caseImage.G() * caseImage.C();
	}

	@Override
	public void X(c.a.a.w.b_2 color) {
		skinImage.X(color);
	}

	@Override
	public void c0(float x, float y) {
		ActorAligner.centerActor(caseImage, x, y);
		ActorAligner.centerActor(skinImage, x, y);
	}

	@Override
	public void e0(float scaleXY) {
		skinImage.e0(scaleXY);
	}

	@Override
	public boolean k(c.a.a.b0.a.d listener) {
		return caseImage.k(listener);
	}

	@Override
	public float w() {
		return caseImage.w() * caseImage.D();
	}
}
