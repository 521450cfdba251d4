/*
 * Builds a SkinItem from the GAME_2 region named by name, always paired with
 * PreferenceKey.SKIN_SPELL_SELECT and the given per-skin key, and then calls e0(0.25f) on it.
 */
package com.pelnoren.pacroyal.skin.spell;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.Preferences.PreferenceKey;
import com.pelnoren.pacroyal.screen.StageScreen;
import com.pelnoren.pacroyal.selector.SkinItem;

public class SkinSpellItem extends SkinItem {

    public SkinSpellItem(PacRoyalGame game, StageScreen screen, String name, PreferenceKey preferenceKey1) {
        super(game, game.resources.getRegion(GameAssets.TextureGroup.GAME_2, name), PreferenceKey.SKIN_SPELL_SELECT, preferenceKey1, screen);
        e0(0.25f);
    }
}
