/*
 * Robolectric tests of basic play. Level 20 is loaded from its files, with its countdown, spawn
 * schedule and camera limits checked. Swipes on level 1 move the player cell by cell. On level 12
 * the portals carry the player across and then close, and on level 1 the monster-house door opens
 * and closes. Positions are compared as "x,y" cell strings against the cells that level.mapCells
 * reads from each level's map. The image helper returns the name of an entity's current image so
 * that frames and skins can be checked.
 */
package com.pelnoren.pacroyal.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelnoren.pacroyal.b.h.entity.ColorSwitchBehavior;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.engine.ecs.entity.player.PurplePlayer;
import com.pelnoren.pacroyal.entity.BarrierEntity;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.entity.PortalEntity;
import com.pelnoren.pacroyal.entity.monster.AbstractMonster;
import com.pelnoren.pacroyal.entity.monster.OrangeMonster;
import com.pelnoren.pacroyal.entity.monster.YellowMonster;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.layout.Preferences.PreferenceKey;
import com.pelnoren.pacroyal.screen.GameDriver;
import com.pelnoren.pacroyal.spell.banner.CountdownSpell;
import com.pelnoren.pacroyal.velocity.behavior.PursueBehavior;
import com.pelnoren.pacroyal.velocity.behavior.RandomMoveBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {
    private static String image(Entity e) {
        // The name of the image source the entity is drawn from, for example "barrier red".
        return e.getComponent(LayeredBehavior.class).source.getName();
    }

    @Test
    public void aLevelLoadsFromItsFilesCountsDownAndBringsThePlayerAndItsMonsters() throws Exception {
        // Starting from the menu and setting the skin preferences before play lets the level build
        // the player with the purple skin.
        GameDriver game = Level.menu();
        Level.tutorialsSeen(true);
        Level.prefs().setInt(PreferenceKey.SKIN_PURPLE_PLAYER, 1);
        Level.prefs().setString(PreferenceKey.SKIN_PLAYER_SELECT, "SKIN_PURPLE_PLAYER");
        Level level = Level.play(game, 20);

        // level_20.json: 110 s, 7 monsters, colour (30,22,60); level_20.tmx: the walls
        assertEquals(20, level.scene().levelNumber);
        // The cells tagged WALL in the built world must match the map file's wall layer exactly.
        assertEquals(level.mapCells(20, "wall"), level.cells(level.tagged("WALL")));
        // The 110 s limit shows as "01 : 50", and the kill counter shows 0 out of the 7 monsters.
        assertTrue(game.describe(), game.shows("01 : 50") && game.shows("0 / 7"));
        assertEquals(60, level.world().getLevelData().levelScript.backgroundColor.b);

        // 3, 2, 1, GO; the clock starts after it
        Set<String> countdown = new LinkedHashSet<>();
        // The result is ignored; the poll only collects images until the clock first passes 0.
        level.until(() -> {
            for (CountdownSpell c : level.all(CountdownSpell.class)) countdown.add(image(c));
            return Level.progress().elapsed > 0;
        }, 3f);
        assertEquals("[count (1), count (2), count (3), count (4)]", countdown.toString());

        Entity player = level.player();
        assertTrue(player instanceof PurplePlayer);
        assertEquals("purple_player (1)", image(player));
        assertTrue(level.mapCells(20, "player_spawn").contains(Level.cell(player)));

        // with none alive the schedule is pulled forward: the two due at 1 s come at once on
        // monster spawns, the third 4.4 s later
        assertTrue(level.until(() -> level.tagged("MONSTER").size() == 2, 0.1f));
        List<AbstractMonster> monsters = level.all(AbstractMonster.class);
        assertTrue(level.mapCells(20, "monster_spawn").containsAll(level.cells(monsters)));
        assertTrue(monsters.get(0) instanceof YellowMonster && monsters.get(1) instanceof OrangeMonster);
        assertTrue(monsters.get(0).getComponent(Movement.class).getBehavior() instanceof PursueBehavior);
        assertTrue(monsters.get(1).getComponent(Movement.class).getBehavior() instanceof RandomMoveBehavior);
        List<Vector2> before = new ArrayList<>();
        for (Entity m : monsters) before.add(Entities.positionOf(m));
        assertTrue(level.until(() -> level.all(AbstractMonster.class).size() == 3, 5f));
        // The third monster arrives about 4400 ms into the level, within 100 ms.
        assertEquals(4400, Level.progress().elapsed, 100);

        // the camera follows the player inside the level (1440 x 2016 + 230, view 1080 x 1920)
        Vector2 camera = Level.progress().cameraPosition;
        // The camera is clamped inside the level: 720 is half of the 1440 width, and 960 is half
        // of the 1920 view height, its lowest allowed value.
        assertEquals(720f, camera.a, 0f);
        assertEquals(960f, camera.b, 0f);
        level.run("left");
        assertEquals("1,7", Level.cell(level.player()));
        // Near the left edge the clamp is half the 1080 view width, 540.
        assertEquals(540f, camera.a, 0f);
        level.run("up");
        // The camera's vertical position follows the player up to the top clamp, 2016 + 230 − 960
        // = 1286.
        assertEquals(Math.min(Entities.positionOf(level.player()).b, 1286f), camera.b, 0f);
        assertTrue(camera.b > 960f);

        // Both early monsters have moved from where they first stood.
        for (int n = 0; n < 2; n++) assertFalse(before.get(n).equals(Entities.positionOf(monsters.get(n))));

    }

    @Test
    public void swipesMoveThePlayerCellByCellAlongOpenCellsUntilAWall() throws Exception {
        Level level = Level.play(1).go();
        Set<String> walls = level.mapCells(1, "wall");
        assertEquals("5,3", Level.cell(level.player()));
        // Each row holds a swipe name and the cell step it should produce, as dx and dy.
        for (String[] swipe : new String[][]{{"left", "-1", "0"}, {"up", "0", "1"}, {"right", "1", "0"}}) {
            List<String> path = new ArrayList<>();
            path.add(Level.cell(level.player()));
            level.game.swipe(swipe[0]);
            // Always returns false, so it runs the full 3 s and records each new cell the player
            // enters.
            level.until(() -> {
                String cell = Level.cell(level.player());
                if (!cell.equals(path.get(path.size() - 1))) path.add(cell);
                return false;
            }, 3f);
            int dx = Integer.parseInt(swipe[1]), dy = Integer.parseInt(swipe[2]);
            // Each recorded step must be exactly one cell in the swipe's direction and must not be
            // a wall.
            for (int n = 1; n < path.size(); n++) {
                String[] from = path.get(n - 1).split(",");
                assertEquals(path.toString(), (Integer.parseInt(from[0]) + dx) + "," + (Integer.parseInt(from[1]) + dy), path.get(n));
                assertFalse(walls.contains(path.get(n)));
            }
            String[] end = path.get(path.size() - 1).split(",");
            // The player must have moved at least one cell, and must stop only where the next cell
            // is a wall.
            assertTrue(path.toString(), path.size() > 1
                    && walls.contains((Integer.parseInt(end[0]) + dx) + "," + (Integer.parseInt(end[1]) + dy)));
        }
        // against the wall a swipe leaves it where it is
        String cell = Level.cell(level.player());
        level.run("right");
        assertEquals(cell, Level.cell(level.player()));
    }

    @Test
    public void aPortalCarriesThePlayerToTheNearestOpenPortalOfItsColourAndBothCloseForAWhile() {
        Level level = Level.play(12).go();
        List<PortalEntity> portals = level.all(PortalEntity.class);
        assertEquals(2, portals.size());
        // from (5,3) left onto the portal at (1,3): out at (9,3), going on left to the closed portal
        level.game.swipe("left");
        assertTrue(level.until(() -> Level.cell(level.player()).equals("9,3"), 3f));
        float at = Level.progress().elapsed;
        // Right after the trip, both portals are closed.
        for (PortalEntity portal : portals) assertFalse(portal.getComponent(ColorSwitchBehavior.class).isOpen());
        level.run("left");
        // With the portals closed, the player walks over the one at 1,3 and stays there.
        assertEquals("1,3", Level.cell(level.player()));
        // off it (up column 1) until both open again, about 10 s after (continuing if caught)
        level.run("up");
        Level.prefs().setInt(PreferenceKey.PACOIN, 99);
        // A null target cell is passed here, and the poll allows up to 12 s for the first portal
        // to reopen.
        assertTrue(level.playOn(() -> portals.get(0).getComponent(ColorSwitchBehavior.class).isOpen(), null, 12f));
        assertTrue(portals.get(1).getComponent(ColorSwitchBehavior.class).isOpen());
        // (a caught player's level plays on for 2 s, out of the count)
        assertTrue(Level.progress().elapsed - at > 8000 && Level.progress().elapsed - at < 10500);
        // Once they are open, stepping back onto 1,3 carries the player to 9,3 again.
        assertTrue(level.playOn(() -> Level.cell(level.player()).equals("9,3"), "1,3", 8f));
    }

    @Test
    public void theMonsterHouseBarrierOpensWhileHeldAndClosesBehindTheMonster() {
        Level level = Level.play(1).go();
        BarrierEntity door = level.all(BarrierEntity.class).get(0);
        // The closed door carries the BARRIER tag and its closed image.
        assertTrue(Level.hasTag(door, "BARRIER") && image(door).equals("barrier red"));
        AbstractMonster monster = level.all(AbstractMonster.class).get(0);
        // the monster waits on its spawn below the door (5,9) until it has held it 2 s
        assertTrue(level.until(() -> !Level.hasTag(door, "BARRIER"), 4f));
        assertEquals("barrier_open red", image(door));
        // The door cannot open before 2000 ms of play.
        assertTrue(Level.progress().elapsed >= 2000);
        // A vertical position above 960 means the monster has passed out through the door.
        assertTrue(level.until(() -> Entities.positionOf(monster).b > 960, 3f));
        assertTrue(level.until(() -> Level.hasTag(door, "BARRIER"), 3f));
        assertEquals("barrier red", image(door));
    }
}
