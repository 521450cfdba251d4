/*
 * Loads small text-map levels through TestLevel, adds spell entities at fixed points and calls
 * each entity's state onEvent directly, with a Trigger naming the other entity's tag, so no real
 * movement or overlap is needed. An entity counts as out once its TimerBehavior is no longer
 * active. Each test must call level() first: it sets world, player and monster and runs the world
 * past the spawn shields.
 */
package com.pelnoren.pacroyal.collision.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.DelayedDetachAction;
import com.pelnoren.pacroyal.b.h.entity.action.DrainAction;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.component.data.StringListComponent;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.config.TestLevel;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.engine.ecs.entity.spell.Blob;
import com.pelnoren.pacroyal.engine.ecs.entity.spell.Bomb;
import com.pelnoren.pacroyal.engine.ecs.entity.spell.Explosion;
import com.pelnoren.pacroyal.engine.ecs.entity.spell.FireBall;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.flamering.SizedFlameRing;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.reward.Reward;
import com.pelnoren.pacroyal.screen.GameDriver;
import com.pelnoren.pacroyal.spell.hit.HitSpellSmall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CollisionHandlersTest {
    private GameWorld world;
    private Entity player, monster;

    /** A level whose player and monster stay apart until their spawn shields have ended. */
    private void level() {
        GameDriver.startToMenu();
        // In the map rows, P is the player spawn, o a pac and M a monster spawn, as
        // LevelManagerTest reads them.
        world = TestLevel.load("{\"timer\":60,\"bg\":{\"r\":0,\"g\":0,\"b\":0},\"entities\":[{\"time\":50}]}",
                "########", "#P#..o.#", "#.#....#", "#.#..M.#", "########");
        player = world.getEntityManager().findByTag("PLAYER").get(0);
        // Created directly so that the test holds a reference to this monster.
        monster = world.createMonster(new Vector2(432, 144), 2, "green_monster");
        // Runs 420 updates of 16 each before any test acts; without them the player and monster
        // would still be shielded.
        for (int n = 0; n < 420; n++) world.update(16);
    }

    private static boolean out(Entity e) {
        return !e.getComponent(TimerBehavior.class).isActive();
    }

    /**
     * Delivers the event as if by had touched other; type is the other's tag.
     */
    private static void hit(Entity by, Entity other, String type) {
        by.getState().onEvent(other, new Trigger(10, type), null);
    }

    /**
     * Counts HitSpellSmall entities so that a test can compare the count before and after.
     */
    private int smallHits() {
        int n = 0;
        for (Entity e : world.getEntityManager().getEntities()) if (e instanceof HitSpellSmall) n++;
        return n;
    }

    private List<?> actions(Entity e) {
        return e.getComponent(ActionSequence.class).getActions();
    }

    @Test
    public void fireBallsEatPickupsAndEndOnWallsAndExplosionsSpareMonsters() {
        level();
        Entity pac = world.getEntityManager().findByTag("PAC").get(0);
        Entity ball = world.getEntityManager().addEntity(new FireBall(new Vector2(336, 240), new GridPos(1, 0)));
        hit(ball, pac, "PAC");
        assertTrue(out(pac));
        assertTrue(ball.getComponent(StringListComponent.class).isEnabled());
        hit(ball, world.getEntityManager().findByTag("WALL").get(0), "WALL");
        assertTrue(!ball.getComponent(StringListComponent.class).isEnabled());
        assertTrue(actions(ball).get(0) instanceof DrainAction && actions(ball).get(1) instanceof DelayedDetachAction);

        Entity blast = world.getEntityManager().addEntity(new Explosion(new Vector2(336, 240)));
        hit(blast, monster, "MONSTER");
        assertTrue(!out(monster));
        hit(blast, player, "PLAYER");
        assertTrue(out(player));
    }

    @Test
    public void blobsHatchACountedMonsterAndASmallFlameRingEndsAfterOneUnshieldedHit() {
        level();
        int monsters = world.getEntityManager().findByTag("MONSTER").size();
        // monsterTotal is read before the blob opens; hatching must raise it by one as well as
        // adding a MONSTER entity.
        int scheduled = ComponentRegistry.getInstance().progressComponent.monsterTotal;
        world.getEntityManager().addEntity(new Blob(new Vector2(336, 240))).getState().setOpen(true);
        assertEquals(monsters + 1, world.getEntityManager().findByTag("MONSTER").size());
        assertEquals(scheduled + 1, ComponentRegistry.getInstance().progressComponent.monsterTotal);

        // The hatched monster is expected last in the tag list, at index monsters, and is still
        // shielded because it has just spawned.
        Entity shielded = world.getEntityManager().findByTag("MONSTER").get(monsters);
        Entity ring = world.getEntityManager().addEntity(
                new SizedFlameRing(player, Reward.Size.SMALL, "flame_ring_1 (1)", "MONSTER"));
        ring.getState().setOpen(true);
        // The hit on the shielded monster leaves it in and plays no COIN; the hit on the older,
        // unshielded monster ends it and plays COIN.
        hit(ring, shielded, "MONSTER");
        assertTrue(!out(shielded));
        assertTrue(!ring.getComponent(SoundBehavior.class).getSounds().contains(SoundBehavior.SoundEvent.COIN));
        hit(ring, monster, "MONSTER");
        assertTrue(out(monster));
        assertTrue(ring.getComponent(SoundBehavior.class).getSounds().contains(SoundBehavior.SoundEvent.COIN));
        // the final drain, then the notify, with no per-hit drain ahead of them
        assertEquals(2, actions(ring).size());
        assertTrue(actions(ring).get(1) instanceof DelayedDetachAction);
    }

    @Test
    public void aBombTakenAwayBeforeItsFuseEndsLeavesASmallHit() {
        level();
        // Detaching the bomb before its fuse runs out must still add exactly one HitSpellSmall.
        Entity bomb = world.getEntityManager().addEntity(new Bomb(new Vector2(336, 240)));
        int hits = smallHits();
        Entities.detach(bomb);
        assertEquals(hits + 1, smallHits());
    }
}
