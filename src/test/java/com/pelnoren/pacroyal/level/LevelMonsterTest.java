/*
 * Robolectric tests that each start a level on which one monster kind appears first, then poll the
 * running game until that kind's trick happens and check its timing, reach and effects. The
 * helpers read state only: alpha returns a LayeredBehavior's scale, distance measures between
 * entity positions, sparkle and sparkling find a purple monster whose SPARKLE image is visible,
 * and first waits for the earliest entity of a type. Timings are read from
 * Level.progress().elapsed in milliseconds and compared with tolerances. Tests that set PACOIN to
 * 99 use playOn or continueIfCaught so the run goes on after the player is caught.
 */
package com.pelnoren.pacroyal.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.engine.ecs.entity.spell.Blob;
import com.pelnoren.pacroyal.engine.ecs.entity.spell.Bomb;
import com.pelnoren.pacroyal.engine.ecs.entity.spell.Explosion;
import com.pelnoren.pacroyal.engine.ecs.entity.spell.FireBall;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.entity.fruit.PacPellet;
import com.pelnoren.pacroyal.entity.monster.AbstractMonster;
import com.pelnoren.pacroyal.entity.monster.GreenMonster;
import com.pelnoren.pacroyal.entity.monster.OrangeMonster;
import com.pelnoren.pacroyal.entity.monster.PurpleMonster;
import com.pelnoren.pacroyal.entity.monster.RedMonster;
import com.pelnoren.pacroyal.entity.monster.YellowMonster;
import com.pelnoren.pacroyal.flamering.FlameRingCaster;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.layout.Preferences.PreferenceKey;
import com.pelnoren.pacroyal.velocity.behavior.PursueBehavior;
import com.pelnoren.pacroyal.velocity.behavior.RandomMoveBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Set;

/** Each monster kind's trick, on a level where that kind comes first; the player leaves its spawn. */
@RunWith(RobolectricTestRunner.class)
public class LevelMonsterTest {
    private static float alpha(Entity e) {
        // Returns the scale, not a colour alpha. Callers treat 0 as not shown and also use it to
        // measure how far a bomb has grown.
        return e.getComponent(LayeredBehavior.class).getScale();
    }

    private static float distance(Entity a, Entity b) {
        Vector2 p = Entities.positionOf(a), q = Entities.positionOf(b);
        // Straight-line distance between the two positions, with a and b as the two coordinates.
        return Vector2.distance(p.a, p.b, q.a, q.b);
    }

    private static Entity sparkle(PurpleMonster purple) {
        return purple.getComponent(Registry.class).getEntries().get("SPARKLE").getImage();
    }

    private static PurpleMonster sparkling(Level level) {
        // Returns the first purple monster in list order whose sparkle has any scale above 0, or
        // null when none is sparkling.
        for (PurpleMonster purple : level.all(PurpleMonster.class)) if (alpha(sparkle(purple)) > 0) return purple;
        return null;
    }

    private static <T extends Entity> T first(Level level, Class<T> type, float seconds) {
        // Fails with the class's simple name when none appears in time, and otherwise returns the
        // first one listed.
        assertTrue(type.getSimpleName(), level.until(() -> !level.all(type).isEmpty(), seconds));
        return level.all(type).get(0);
    }

    @Test
    public void aRedMonsterGrowsItsFlameRingOnSightAndTheRingKnocksOutThePlayer() {
        Level level = Level.play(1).go();
        RedMonster red = first(level, RedMonster.class, 1f);
        FlameRingCaster ring = first(level, FlameRingCaster.class, 1f);
        // The ring starts at scale 0, so nothing is grown before the player comes into sight.
        assertEquals(0f, alpha(ring), 0f);
        level.run("left");
        // A one-element array, because a lambda can only capture locals that are effectively
        // final.
        float[] last = new float[1];
        assertTrue(level.until(() -> {
            // A null player means it has been knocked out, which ends the wait; last then holds
            // the distance measured on the frame before.
            if (level.player() == null) return true;
            last[0] = distance(red, level.player());
            return false;
        }, 40f));
        // caught from afar: by the ring (up to 1.1 x 220), not by the monster itself (60 x 0.4 + 25)
        assertTrue(alpha(ring) > 0.5f);
        // A catch at more than 60 units away rules out a touch from the monster itself.
        assertTrue(last[0] > 60);
    }

    @Test
    public void aBlueMonsterDropsABombNearThePlayerThatExplodesAndClearsWhatItReaches() {
        Level level = Level.play(14).go();
        // the player waits by the door of the monsters' house (up column 3 to the wall) for the blue one,
        // first out, continuing if caught
        Level.prefs().setInt(PreferenceKey.PACOIN, 99);
        assertTrue(level.playOn(() -> !level.all(Bomb.class).isEmpty(), "3,11", 60f));
        Bomb bomb = level.all(Bomb.class).get(0);
        // dropped this long ago: its scale grows from 0.2 by 0.017 a frame
        float dropped = Level.progress().elapsed - (alpha(bomb) - 0.2f) / 0.017f * 1000 / 60;
        assertTrue(level.until(() -> !bomb.isActive(), 2f));
        // The fuse should burn about 1700 ms from the drop, within 150 ms.
        assertEquals(1700, Level.progress().elapsed - dropped, 150);
        Explosion explosion = null;
        // The bomb's own explosion is the one within 1 unit of the bomb; if several matched, the
        // last one listed would be kept.
        for (Explosion e : level.all(Explosion.class)) if (distance(bomb, e) < 1) explosion = e;
        assertTrue(explosion != null);
        // Gives the explosion one short step so it can clear pellets before they are checked.
        level.game.wait(0.1f);
        for (PacPellet pac : level.all(PacPellet.class)) {
            // Every pellet within 160 × 1.7 = 272 units of the bomb must have an inactive timer,
            // meaning it was cleared.
            if (distance(pac, bomb) < 160 * 1.7f) assertFalse(pac.getComponent(TimerBehavior.class).isActive());
        }
    }

    @Test
    public void aGreenMonsterLaysABlobThatHatchesAnotherMonster() {
        // level 8: the player waits in its spawn room, out of reach
        Level level = Level.play(8).go();
        GreenMonster green = first(level, GreenMonster.class, 20f);
        Blob blob = first(level, Blob.class, 35f);
        // The blob is laid close to the green monster, within 48 units.
        assertTrue(distance(green, blob) < 48);
        int monsters = Level.progress().monsterTotal;
        List<AbstractMonster> before = level.all(AbstractMonster.class);
        assertTrue(level.until(() -> !blob.isActive(), 25f));
        // Hatching adds exactly one to the level's monster total.
        assertEquals(monsters + 1, Level.progress().monsterTotal);
        List<AbstractMonster> after = level.all(AbstractMonster.class);
        // Taking away the monsters seen before the hatch leaves only new ones, and exactly one is
        // expected.
        after.removeAll(before);
        assertEquals(1, after.size());
        assertTrue(distance(after.get(0), blob) < 48);
        // A hatched monster has a single life.
        assertEquals(1, after.get(0).getComponent(TimerBehavior.class).getLives());
    }

    @Test
    public void anOrangeMonsterShootsAFireballAtAPlayerInLineThatEndsOnAWall() {
        Level level = Level.play(11).go();
        // the player steps into the orange monster's way, a few open cells ahead, continuing when caught
        Level.prefs().setInt(PreferenceKey.PACOIN, 99);
        // Blocked cells as "x,y" strings, used to stop the look-ahead at walls.
        Set<String> walls = level.cells(level.tagged("BLOCK"));
        assertTrue(level.until(() -> {
            if (!level.all(FireBall.class).isEmpty()) return true;
            // Called on every poll so that a caught player gets back into play before the next
            // steer.
            level.continueIfCaught();
            OrangeMonster o = level.all(OrangeMonster.class).get(0);
            GridPos way = o.getComponent(Movement.class).getDirection();
            String cell = Level.cell(o), ahead = null;
            // Looks up to five cells ahead along the orange monster's direction and stops at the
            // first wall. The farthest open cell three to five steps away becomes the target. For
            // a monster at 4,7 heading 1,0 with a wall at 8,7, the loop passes 5,7 and 6,7, sets
            // ahead to 7,7, then breaks at 8,7. A zero direction skips the loop.
            for (int n = 1; n <= 5 && (way.a != 0 || way.b != 0); n++) {
                String[] xy = cell.split(",");
                cell = (Integer.parseInt(xy[0]) + way.a) + "," + (Integer.parseInt(xy[1]) + way.b);
                if (walls.contains(cell)) break;
                if (n >= 3) ahead = cell;
            }
            // Steers only when a target was found and the player is present, since it may be
            // knocked out at that moment.
            if (ahead != null && level.player() != null) level.steer(ahead);
            return false;
        }, 90f));
        FireBall ball = level.all(FireBall.class).get(0);
        OrangeMonster orange = level.all(OrangeMonster.class).get(0);
        // With several orange monsters, the shooter is taken to be the one nearest the fireball.
        for (OrangeMonster o : level.all(OrangeMonster.class)) if (distance(o, ball) < distance(orange, ball)) orange = o;
        assertTrue(distance(orange, ball) < 250);
        // shot along a row or a column, flying on until a wall
        GridPos direction = ball.getComponent(Movement.class).getDirection();
        // The message records the ball's direction, position and time so that a ball still flying
        // after 6 s can be diagnosed.
        assertTrue(direction.a + "," + direction.b + " at " + Entities.positionOf(ball).a + " after " + Level.progress().elapsed,
                level.until(() -> !ball.isActive(), 6f));
    }

    @Test
    public void aYellowMonsterLightsItsFuseNearThePlayerAndBlowsItselfUp() {
        Level level = Level.play(5).go();
        YellowMonster yellow = first(level, YellowMonster.class, 1f);
        level.run("left");
        // A lit fuse is detected by the tint's green channel reaching exactly 0.
        assertTrue(level.until(() -> yellow.getComponent(LayeredBehavior.class).getTint().g == 0, 30f));
        float lit = Level.progress().elapsed;
        assertTrue(level.until(() -> !yellow.getComponent(TimerBehavior.class).isActive(), 2f));
        // The blast comes about 1500 ms after the fuse is lit, within 150 ms.
        assertEquals(1500, Level.progress().elapsed - lit, 150);
        Explosion explosion = first(level, Explosion.class, 0.1f);
        // The explosion is centred on the yellow monster itself.
        assertTrue(distance(yellow, explosion) < 1);
        // its only life: knocked out for good, and counted
        assertTrue(level.until(() -> Level.progress().kills == 1, 1f));
        assertFalse(yellow.isActive());
    }

    @Test
    public void aPurpleMonsterSparklesAndChasesFastForFiveSeconds() {
        // level 8: the player waits at the end of its spawn room, off the spawn, out of reach
        Level level = Level.play(8).go();
        level.run("right");
        PurpleMonster first = first(level, PurpleMonster.class, 1f);
        // It starts without a sparkle and wandering at random.
        assertEquals(0f, alpha(sparkle(first)), 0f);
        assertTrue(first.getComponent(Movement.class).getBehavior() instanceof RandomMoveBehavior);
        // one of its three purple monsters wanders near enough
        assertTrue(level.until(() -> sparkling(level) != null, 115f));
        PurpleMonster purple = sparkling(level);
        Entity sparkle = sparkle(purple);
        Movement movement = purple.getComponent(Movement.class);
        float from = Level.progress().elapsed;
        // A short wait so that the switch to pursuit is in place before it is checked.
        level.game.wait(0.1f);
        assertTrue(movement.getBehavior() instanceof PursueBehavior);
        // While boosted its speed is exactly 10.
        assertEquals(10f, movement.getVelocity().speed, 0f);
        // back on its spawn the player is no one's target; the boost still ends after 5 s
        level.run("left");
        // The player's spawn cell on level 8 is 5,3.
        assertEquals("5,3", Level.cell(level.player()));
        assertTrue(level.until(() -> movement.getVelocity().speed == 0f, 6f));
        // The boost ends about 5000 ms after it was noticed, within 200 ms, even with no one to
        // chase.
        assertEquals(5000, Level.progress().elapsed - from, 200);
        assertTrue(movement.getBehavior() instanceof RandomMoveBehavior);
        // The sparkle fades back to scale 0 after the boost ends.
        assertTrue(level.until(() -> alpha(sparkle) == 0, 2f));
    }
}
