/*
 * Builds a row of five SkinSpellItem actors, one for each flame ring image with the keys
 * SKIN_SPELL_1 to SKIN_SPELL_5. Each item goes both into items and into the group through n0. The
 * overridden c0 spaces the items 150 apart, centred on x.
 */
package com.pelnoren.pacroyal.skin.spell;

import c.a.a.b0.a.e;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.layout.Preferences.PreferenceKey;
import com.pelnoren.pacroyal.screen.StageScreen;

import java.util.ArrayList;
import java.util.List;

public class SpellSkinRow extends e {

    /**
     * Kept alongside the group's children so that c0 walks exactly these items, in insertion
     * order.
     */
    List<c.a.a.b0.a.b_2> items = new ArrayList<>();

    public SpellSkinRow(PacRoyalGame game, StageScreen screen) {
        SkinSpellItem skinSpellItem1 = new SkinSpellItem(game, screen, "flame_ring_1 (1).png", PreferenceKey.SKIN_SPELL_1);
        items.add(skinSpellItem1);
        n0(skinSpellItem1);
        SkinSpellItem skinSpellItem2 = new SkinSpellItem(game, screen, "flame_ring_2 (1).png", PreferenceKey.SKIN_SPELL_2);
        items.add(skinSpellItem2);
        n0(skinSpellItem2);
        SkinSpellItem skinSpellItem3 = new SkinSpellItem(game, screen, "flame_ring_3 (1).png", PreferenceKey.SKIN_SPELL_3);
        items.add(skinSpellItem3);
        n0(skinSpellItem3);
        SkinSpellItem skinSpellItem4 = new SkinSpellItem(game, screen, "flame_ring_4 (1).png", PreferenceKey.SKIN_SPELL_4);
        items.add(skinSpellItem4);
        n0(skinSpellItem4);
        SkinSpellItem skinSpellItem5 = new SkinSpellItem(game, screen, "flame_ring_5 (1).png", PreferenceKey.SKIN_SPELL_5);
        items.add(skinSpellItem5);
        n0(skinSpellItem5);
    }

    @Override
    public void c0(float x, float y) {
        float offset = 150;
        // With five items this is (5 - 1) * 150 = 600, so for x 400 the items get x values 100,
        // 250, 400, 550 and 700 at height y, and the middle item sits on x. A single item would
        // get x itself.
        float totalWidthOfSkins = (items.size() - 1) * offset;
        for(int i = 0; i < items.size(); i++){
            items.get(i).c0(x + i * offset - totalWidthOfSkins / 2f, y);
        }
    }
}
