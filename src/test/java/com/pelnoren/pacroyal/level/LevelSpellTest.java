/*
 * Robolectric tests of the spell bar. Eaten pellets and cherries add to the player's RewardTracker
 * progress. A tap casts the flame ring of the highest reward reached and empties the bar. A
 * monster the ring reaches loses a life, walks back to its spawn and returns while it has lives
 * left. The spell helper reads the player's ActionBehavior tracker, and lit reports whether the
 * player's SPELL_ICON_ registry entry for a given image name is enabled. Screen taps go to
 * 160,300, which the tests treat as the cast tap.
 */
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
import com.pelnoren.pacroyal.entity.monster.PurpleMonster;
import com.pelnoren.pacroyal.flamering.SizedFlameRing;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.reward.RewardTracker;
import com.pelnoren.pacroyal.spell.hit.HitSpellSmall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelSpellTest {
    private static RewardTracker spell(Level level) {
        return level.player().getComponent(ActionBehavior.class).spells;
    }

    private static String image(Entity e) {
        return e.getComponent(LayeredBehavior.class).source.getName();
    }

    private static boolean lit(Level level, String icon) {
        return level.player().getComponent(Registry.class).getEntries().get("SPELL_ICON_" + icon).getImage()
                .getComponent(LayeredBehavior.class).isEnabled();
    }

    @Test
    public void pelletsAndCherriesFillTheSpellBarAndATapCastsTheRingThatKnocksOutTheMonstersItTouches() {
        // level 1: eight cherries on the row of the player's spawn (5,3), pellets up the column x = 1
        Level level = Level.play(1).go();
        assertEquals(8, level.all(CherryFruit.class).size());
        // a tap before the first reward (33) casts nothing
        level.game.tap(160, 300);
        assertTrue(level.all(SizedFlameRing.class).isEmpty());
        assertFalse(lit(level, "flame_ring_1 (1)"));

        level.run("left");
        // Four cherries give exactly 40, so 10 each, which passes the first reward but not the
        // second.
        assertEquals(40f, spell(level).getProgress(), 0f);
        assertEquals(4, level.all(CherryFruit.class).size());
        assertTrue(lit(level, "flame_ring_1 (1)") && !lit(level, "flame_ring_1 (2)"));
        level.run("up");
        // Three pellets up column 1 add exactly 3, so 1 each.
        assertEquals(43f, spell(level).getProgress(), 0f);
        for (PacPellet pac : level.all(PacPellet.class)) {
            boolean eaten = Arrays.asList("1,4", "1,5", "1,6").contains(Level.cell(pac));
            // Only the pellets on cells 1,4 to 1,6 are eaten, and a pellet's inactive timer marks
            // it as eaten; the cell is the failure message.
            assertEquals(Level.cell(pac), eaten, !pac.getComponent(TimerBehavior.class).isActive());
        }

        // a tap when the monster comes near: the small ring (scale 0.7) of the reached reward
        assertTrue(level.until(() -> level.nearestMonster() < 300, 30f));
        level.game.tap(160, 300);
        List<SizedFlameRing> rings = level.all(SizedFlameRing.class);
        assertEquals(1, rings.size());
        assertEquals("flame_ring_1 (1)", rings.get(0).getComponent(LayeredBehavior.class).source.getName());
        // Casting empties the bar completely.
        assertEquals(0f, spell(level).getProgress(), 0f);
        level.game.wait(0.5f);
        // Half a second after the cast, the ring has grown to about 0.7.
        assertEquals(0.7f, rings.get(0).getComponent(LayeredBehavior.class).getScale(), 0.05f);
        assertTrue(level.until(() -> Level.progress().kills == 1, 5f));
        assertEquals(1, level.all(HitSpellSmall.class).size());
        // The kill also updates the HUD counter to 1 out of 1.
        assertTrue(level.game.shows("1 / 1"));
    }

    @Test
    public void aKnockedOutMonsterWalksBackToItsSpawnAndReturnsWhileItHasLivesAndItsBubblePops() {
        // level 7: the first monster, a purple one, has two lives; cherries along the spawn row
        Level level = Level.play(7).go();
        PurpleMonster monster = level.all(PurpleMonster.class).get(0);
        TimerBehavior lives = monster.getComponent(TimerBehavior.class);
        assertEquals(2, lives.getLives());
        Entity bubble = monster.getComponent(Registry.class).getEntries().get("BUBBLE").getImage();
        // While it has lives the monster's bubble is both active and drawn.
        assertTrue(bubble.isActive() && bubble.getComponent(LayeredBehavior.class).isEnabled());
        Vector2 home = lives.getHome();

        // all eight cherries (the medium ring), toward it, the ring (and its shield) when near, right at it
        level.run("left");
        level.run("right");
        // chase waits, within 40 s, until the monster is within 600 units, then the tap casts the
        // ring.
        assertTrue(level.chase(monster, () -> level.distance(monster) < 600, 40f));
        level.game.tap(160, 300);
        // The wait ends as soon as the monster is knocked out.
        assertTrue(level.chase(monster, () -> !lives.isActive(), 8f));
        // knocked out: a life less, no monster to touch, walking home in its respawn frames
        assertEquals(1, lives.getLives());
        // While knocked out it loses the MONSTER tag, so it cannot catch the player.
        assertFalse(Level.hasTag(monster, "MONSTER"));
        assertTrue(level.until(() -> !bubble.isActive(), 2f));
        assertTrue(level.until(() -> image(monster).startsWith("purple_monster_respawn"), 1f));
        // back on its spawn it returns, shielded, still in play
        assertTrue(level.until(lives::isActive, 30f));
        Vector2 back = Entities.positionOf(monster);
        // It comes back within 12 units of the home position it had at the start.
        assertTrue(Vector2.distance(home.a, home.b, back.a, back.b) < 12);
        // On return it has the MONSTER tag again and is paused.
        assertTrue(Level.hasTag(monster, "MONSTER") && lives.isPaused());
        assertTrue(monster.isActive() && level.tagged("MONSTER").contains(monster));
    }
}
