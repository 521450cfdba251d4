package com.pelnoren.pacroyal.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnoren.pacroyal.b.h.entity.ActionBehavior;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.entity.fruit.CherryFruit;
import com.pelnoren.pacroyal.entity.fruit.PacPellet;
import com.pelnoren.pacroyal.flamering.SizedFlameRing;
import com.pelnoren.pacroyal.reward.RewardTracker;
import com.pelnoren.pacroyal.spell.hit.HitSpellSmall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelSpellTest {
    private static RewardTracker spell(Level level) {
        return level.player().getComponent(ActionBehavior.class).action;
    }

    private static boolean lit(Level level, String icon) {
        return level.player().getComponent(Registry.class).getEntries().get("SPELL_ICON_" + icon).getImage()
                .getComponent(LayeredBehavior.class).isEnabled();
    }

    @Test
    public void pelletsAndCherriesFillTheSpellBarAndATapCastsTheRingThatKnocksOutTheMonstersItTouches() {
        // level 1: cherries at (3,3), (4,3), (6,3), (7,3) beside the player's spawn (5,3)
        Level level = Level.play(1).go();
        assertEquals(4, level.all(CherryFruit.class).size());
        level.run("left");
        assertEquals(22f, spell(level).getProgress(), 0f);
        assertEquals(2, level.all(CherryFruit.class).size());
        for (PacPellet pac : level.all(PacPellet.class)) {
            boolean eaten = Level.cell(pac).equals("1,3") || Level.cell(pac).equals("2,3");
            assertEquals(eaten, !pac.getComponent(TimerBehavior.class).isActive());
        }
        assertFalse(lit(level, "flame_ring_1 (1)"));
        // a tap before the first reward (33) casts nothing and keeps the points
        level.game.tap(160, 300);
        assertTrue(level.all(SizedFlameRing.class).isEmpty());
        assertEquals(22f, spell(level).getProgress(), 0f);

        level.run("right");
        assertEquals(44f, spell(level).getProgress(), 0f);
        assertTrue(lit(level, "flame_ring_1 (1)") && !lit(level, "flame_ring_1 (2)"));

        // a tap when a monster comes near: the small ring (scale 0.7) of the reached reward
        assertTrue(level.until(() -> level.nearestMonster() < 300, 30f));
        level.game.tap(160, 300);
        List<SizedFlameRing> rings = level.all(SizedFlameRing.class);
        assertEquals(1, rings.size());
        assertEquals("flame_ring_1 (1)", rings.get(0).getComponent(LayeredBehavior.class).source.getName());
        assertEquals(0f, spell(level).getProgress(), 0f);
        assertTrue(level.until(() -> Level.progress().tick == 1, 5f));
        assertEquals(1, level.all(HitSpellSmall.class).size());
        assertTrue(level.player().getComponent(TimerBehavior.class).isActive());
    }
}
