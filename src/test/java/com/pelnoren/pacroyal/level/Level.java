/*
 * Drives a GameDriver the way a player would: it reaches a level from the menu with taps, sends
 * swipes, and reads the running GameWorld through its entity manager. Cells are "x,y" strings with
 * y up. Paths come from a breadth-first search over the map's cells that leaves out a closed set.
 * Three fields carry state between calls: swiped is the last direction sent, so steer only swipes
 * on a change; bold is raised only around a steer, to let the player go up to monsters; ground
 * holds the map's cells and is built once per Level. Callers use play, then go, then steer or hunt
 * in a loop inside until, which moves the game on in 0.05 s waits.
 */
package com.pelnoren.pacroyal.level;

import com.pelnoren.pacroyal.b.h.entity.ActionBehavior;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.components.ProgressComponent;
import com.pelnoren.pacroyal.config.LevelManager;
import com.pelnoren.pacroyal.popup.LoseDialog;
import com.pelnoren.pacroyal.popup.WinDialog;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.flamering.SizedFlameRing;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.layout.Preferences.PreferenceKey;
import com.pelnoren.pacroyal.scene.GameScene;
import com.pelnoren.pacroyal.scene.LevelGridScene;
import com.pelnoren.pacroyal.screen.GameDriver;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Plays the player's part in a level: reaches it from the menu, swipes, waits, and reads the world. */
final class Level {
    final GameDriver game;

    private Level(GameDriver game) {
        this.game = game;
    }

    static Preferences prefs() {
        return Preferences.getInstance();
    }

    /** Starts the game to the menu; earlier progress: the tutorials outside the level already read. */
    static GameDriver menu() {
        GameDriver game = GameDriver.startToMenu();
        prefs().setInt(PreferenceKey.TUTORIAL_PREPARING_SCENE, 1);
        return game;
    }

    /** The in-level tutorials as already seen (true) or not. */
    static void tutorialsSeen(boolean seen) {
        for (PreferenceKey key : new PreferenceKey[]{PreferenceKey.TUTORIAL_GAME_INTRO,
                PreferenceKey.TUTORIAL_GAME_NEW_SPELL, PreferenceKey.TUTORIAL_GAME_BUBBLE,
                PreferenceKey.TUTORIAL_GAME_PORTAL, PreferenceKey.TUTORIAL_FIRST_WIN, PreferenceKey.TUTORIAL_FIRST_LOSE}) {
            // 1 marks a tutorial as seen, 0 as unseen.
            prefs().setInt(key, seen ? 1 : 0);
        }
    }

    /** From the menu or the grid: Play, the grid page of level n, the level, Play; waits for the countdown's end. */
    static Level play(int n) {
        GameDriver game = menu();
        tutorialsSeen(true);
        return play(game, n);
    }

    /** Earlier progress: the levels before n won. */
    static void unlock(int n) {
        for (int done = 1; done < n; done++) {
            // Only scores of 0 or less are raised, to 60, so a level already won keeps its score;
            // unlock(1) writes nothing.
            if (prefs().getIntByName("LEVEL_" + done) <= 0) prefs().setIntByName("LEVEL_" + done, 60);
        }
    }

    static Level play(GameDriver game, int n) {
        unlock(n);
        // Play is tapped only when the level grid is not already showing.
        if (!(game.screen() instanceof LevelGridScene)) {
            game.tap("play.png");
            game.wait(1f);
        }
        // With 9 levels per page, (n + 8) / 9 is the page that holds level n, so Next is tapped
        // one time fewer than that. Level 9 needs no taps, level 12 one, level 54 five.
        for (int page = 1; page < (n + 8) / 9; page++) {
            game.tap("next.png");
            game.wait(1f);
        }
        // Level buttons are found by the text of their number.
        game.tap(String.valueOf(n));
        game.wait(1f);
        game.tap("play.png");
        Level level = new Level(game);
        // Waits up to 3 s for the game scene to show.
        level.until(() -> game.screen() instanceof GameScene, 3f);
        return level;
    }

    /** Lets the countdown run out. */
    Level go() {
        game.wait(2.2f);
        return this;
    }

    /** The cells ("x,y", y up) of the map's tiles of this TYPE. */
    Set<String> mapCells(int n, String type) throws Exception {
        String tmx;
        // Reads the packaged asset directly, not through the texts TestLevel serves.
        try (InputStream in = game.activity.getAssets().open("data/levels/maps/level_" + n + ".tmx")) {
            tmx = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Set<String> gids = new HashSet<>();
        // type goes into the pattern as it is, and the pattern needs TYPE to be the first property
        // of the tile. Each matching tile id is stored plus one, as the gid the CSV uses.
        Matcher tile = Pattern.compile("<tile id=\"(\\d+)\"><properties><property name=\"TYPE\" value=\"" + type + "\"").matcher(tmx);
        while (tile.find()) gids.add(String.valueOf(Integer.parseInt(tile.group(1)) + 1));
        Set<String> cells = new HashSet<>();
        Matcher layer = Pattern.compile("<data encoding=\"csv\">\\s*([^<]*)</data>").matcher(tmx);
        while (layer.find()) {
            // Rows are split on newlines with any whitespace around them. With y up, row 0 of a
            // 4-row layer is y 3, and every CSV layer adds to the same set.
            String[] rows = layer.group(1).trim().split("\\s*\n\\s*");
            for (int row = 0; row < rows.length; row++) {
                String[] ids = rows[row].split(",");
                for (int x = 0; x < ids.length; x++) {
                    if (gids.contains(ids[x].trim())) cells.add(x + "," + (rows.length - 1 - row));
                }
            }
        }
        return cells;
    }

    GameScene scene() {
        return (GameScene) game.screen();
    }

    GameWorld world() {
        return scene().getLevel();
    }

    static ProgressComponent progress() {
        return ComponentRegistry.getInstance().progressComponent;
    }

    /** The player the swipes steer, or null. */
    Entity player() {
        return Entities.findActivePlayer(world().getEntityManager());
    }

    List<Entity> tagged(String tag) {
        return new ArrayList<>(world().getEntityManager().findByTag(tag));
    }

    <T extends Entity> List<T> all(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Entity e : world().getEntityManager().getEntities()) {
            // Only active entities of the class are kept.
            if (type.isInstance(e) && e.isActive()) found.add(type.cast(e));
        }
        return found;
    }

    static String cell(Entity e) {
        GridPos cell = Entities.gridCellOf(e);
        return cell.a + "," + cell.b;
    }

    /** The cells of the live entities of this class or with this tag. */
    Set<String> cells(Collection<? extends Entity> entities) {
        Set<String> cells = new HashSet<>();
        // Every given entity counts, active or not; entities that share a cell give one entry.
        for (Entity e : entities) cells.add(cell(e));
        return cells;
    }

    static boolean hasTag(Entity e, String tag) {
        // An entity without TagsBehavior counts as untagged.
        return e.hasComponents(TagsBehavior.class) && e.getComponent(TagsBehavior.class).hasTag(tag);
    }

    /** The distance from the player to the nearest monster, or infinity. */
    float nearestMonster() {
        // Stays infinite when there is no MONSTER-tagged entity.
        float nearest = Float.POSITIVE_INFINITY;
        Vector2 p = Entities.positionOf(player());
        for (Entity m : tagged("MONSTER")) {
            Vector2 q = Entities.positionOf(m);
            nearest = Math.min(nearest, Vector2.distance(p.a, p.b, q.a, q.b));
        }
        return nearest;
    }

    /** Lets frames come until the condition holds; false after the given seconds. */
    boolean until(BooleanSupplier condition, float seconds) {
        // Polls every 0.05 s of game time and checks once more at the end, so a condition that
        // turns true during the last wait still counts. One second gives about 20 waits.
        for (float t = 0; t < seconds; t += 0.05f) {
            if (condition.getAsBoolean()) return true;
            game.wait(0.05f);
        }
        return condition.getAsBoolean();
    }

    /**
     * DIRECTIONS and STEPS run in parallel: index d gives a swipe name and its x,y step, with up
     * as +1 in y.
     */
    private static final String[] DIRECTIONS = {"left", "right", "up", "down"};
    private static final int[][] STEPS = {{-1, 0}, {1, 0}, {0, 1}, {0, -1}};
    /**
     * Empty at first, so the first steer always swipes.
     */
    private String swiped = "";

    private static String offset(String cell, int[] step) {
        String[] xy = cell.split(",");
        // Example: "5,3" with the left step gives "4,3".
        return (Integer.parseInt(xy[0]) + step[0]) + "," + (Integer.parseInt(xy[1]) + step[1]);
    }

    /** Steps from each cell of the open area (the map less walls and barriers) reached from the given cells. */
    private Map<String, Integer> distances(Collection<String> from, Set<String> closed) {
        // Searches breadth-first from all the given cells at once, so each reached cell maps to
        // its fewest steps to any of them. Cells off the map or in closed are never entered,
        // though a start cell is kept even when it is closed. Cells that are not reached have no
        // entry.
        Map<String, Integer> steps = new HashMap<>();
        ArrayDeque<String> queue = new ArrayDeque<>();
        for (String cell : from) {
            steps.put(cell, 0);
            queue.add(cell);
        }
        while (!queue.isEmpty()) {
            String cell = queue.poll();
            for (int[] step : STEPS) {
                String next = offset(cell, step);
                if (steps.containsKey(next) || closed.contains(next) || !ground().contains(next)) continue;
                steps.put(next, steps.get(cell) + 1);
                queue.add(next);
            }
        }
        return steps;
    }

    private Set<String> ground;

    /** Every cell of the map. */
    private Set<String> ground() {
        if (ground == null) {
            ground = new HashSet<>();
            GridPos size = world().getLevelData().mapSize;
            // Filled on first use from the map size of the world showing at that moment.
            for (int x = 0; x < size.a; x++) for (int y = 0; y < size.b; y++) ground.add(x + "," + y);
        }
        return ground;
    }

    /**
     * One step of steering toward the cell along the shortest open way that keeps a cell away from the monsters:
     * a swipe where the way turns, given ahead when no earlier crossing could take it. True when there.
     */
    boolean steer(String target) {
        // Without a player nothing is swiped.
        if (player() == null) return false;
        Set<String> walls = cells(tagged("BLOCK"));
        Set<String> closed = closed();
        String here = cell(player());
        // At the target, the result also needs the player to stand on the cell's center.
        if (here.equals(target)) return Entities.isOnCellCenter(player());
        // Distances are measured from the target, so back.get(c) is the number of steps left from
        // c. If here has no entry, there is no open way and nothing is swiped.
        Map<String, Integer> back = distances(Collections.singleton(target), closed);
        if (!back.containsKey(here)) return false;
        // walk the way: its first straight run, then the turn
        List<Integer> way = new ArrayList<>();
        String cell = here;
        while (!cell.equals(target)) {
            int best = -1;
            for (int d = 0; d < 4; d++) {
                Integer left = back.get(offset(cell, STEPS[d]));
                boolean straight = !way.isEmpty() && way.get(way.size() - 1) == d;
                // A neighbour one step nearer qualifies. The first one in left, right, up, down
                // order is taken, unless another goes on in the previous direction, which then
                // wins, so the straight runs of the way stay long.
                if (left != null && left == back.get(cell) - 1 && (best < 0 || straight)) best = d;
            }
            way.add(best);
            cell = offset(cell, STEPS[best]);
        }
        int first = way.get(0);
        String wanted = DIRECTIONS[first];
        // The first direction was already sent, so the swipe for the coming turn may be given
        // ahead of time.
        if (swiped.equals(wanted)) {
            int run = 0;
            while (run < way.size() && way.get(run) == first) run++;
            if (run < way.size()) {
                int turn = way.get(run);
                boolean early = false;
                String at = here;
                // Looks at the cells 1 to run-1 ahead; the turn cell itself is run ahead. If any
                // of them has an on-map, non-BLOCK neighbour in the turn direction, an early swipe
                // could turn the player there. Example: here 1,3 with the way right, right, down
                // gives run 2, so only 2,3 is checked, and if 2,2 is blocked, down is swiped now.
                for (int n = 0; n < run - 1; n++) {
                    at = offset(at, STEPS[first]);
                    early |= ground().contains(offset(at, STEPS[turn])) && !walls.contains(offset(at, STEPS[turn]));
                }
                if (!early) wanted = DIRECTIONS[turn];
            }
        }
        // Only a change of direction is swiped; the result stays false until the target check
        // above succeeds.
        if (!swiped.equals(wanted)) {
            swiped = wanted;
            game.swipe(wanted);
        }
        return false;
    }

    /**
     * Raised only for the length of a steer by chase, playOn and toMonsters, and set back to false
     * after it.
     */
    private boolean bold;

    /** Walls, barriers and (unless bold) the cells next to a monster, but the player's own. */
    private Set<String> closed() {
        Set<String> closed = cells(tagged("BLOCK"));
        // Monster distances run through every cell but WALL cells, so they can pass barriers.
        // Steps 0 and 1 close each living monster's cell and its four neighbours.
        if (!bold) for (Map.Entry<String, Integer> e : monsterSteps().entrySet()) if (e.getValue() <= 1) closed.add(e.getKey());
        // The player's own cell must stay open, or the search from the target could never reach it
        // and steer would stop.
        closed.remove(cell(player()));
        return closed;
    }

    private Map<String, Integer> monsterSteps() {
        return distances(cells(livingMonsters()), cells(tagged("WALL")));
    }

    /**
     * One step of playing with a reward reached or a ring out: a tap (a ring) when a monster comes near, then
     * right at the monsters while the ring (and the shield that comes with it) lasts.
     */
    void hunt() {
        Entity me = player();
        if (me == null || livingMonsters().isEmpty()) return;
        // armed means the player's spells hold a reward; ring means a SizedFlameRing is active.
        boolean armed = me.getComponent(ActionBehavior.class).spells.findReward() != null;
        boolean ring = !all(SizedFlameRing.class).isEmpty();
        // With a reward and no ring, a monster under 450 units away brings a tap at 160,300. With
        // a ring out, the player runs straight at the monsters; with only a reward, it keeps a
        // cell away from them. With neither, nothing happens.
        if (armed && !ring && nearestMonster() < 450) {
            game.tap(160, 300);
        } else if (armed || ring) {
            toMonsters(ring);
        }
    }

    /** One step toward the nearest monster; bold: right up to it, else to the nearest cell kept clear of it. */
    private void toMonsters(boolean bold) {
        // bold is set before closed is read, both here and in steer, and is lowered again
        // afterwards.
        this.bold = bold;
        Map<String, Integer> near = distances(cells(livingMonsters()), cells(tagged("WALL")));
        String nearest = null;
        // Among the cells the player can reach outside closed, picks the one with the fewest steps
        // to a monster, counting 99 where none reaches. The player's own cell is always a
        // candidate, so nearest is never null. When bold, monster cells stay open and nearest can
        // be a monster's own cell at 0; otherwise every cell within 1 step of a monster is closed,
        // except the player's own.
        for (String cell : distances(Collections.singleton(cell(player())), closed()).keySet()) {
            if (nearest == null || near.getOrDefault(cell, 99) < near.getOrDefault(nearest, 99)) nearest = cell;
        }
        steer(nearest);
        this.bold = false;
    }

    /** Runs right at the monster until the condition holds, for at most the given seconds. */
    boolean chase(Entity monster, BooleanSupplier condition, float seconds) {
        // Each poll checks the condition first, then makes one bold steer toward the monster's
        // current cell.
        return until(() -> {
            if (condition.getAsBoolean()) return true;
            bold = true;
            if (player() != null) steer(cell(monster));
            bold = false;
            return false;
        }, seconds);
    }

    float distance(Entity monster) {
        Vector2 p = Entities.positionOf(player()), q = Entities.positionOf(monster);
        return Vector2.distance(p.a, p.b, q.a, q.b);
    }

    /** Runs at the monsters until one touches the player, for at most the given seconds. */
    boolean touchMonster(float seconds) {
        return until(() -> {
            // A missing player keeps the wait going instead of ending it.
            if (player() == null) return false;
            // 45 units is under half of a 96-unit cell.
            if (nearestMonster() < 45) return true;
            toMonsters(true);
            return false;
        }, seconds);
    }

    /** Caught: continues, for pacoins the first time if enough were saved, else after an ad, else restarts. */
    void continueIfCaught() {
        if (!(game.top() instanceof LoseDialog)) return;
        if (prefs().getInt(PreferenceKey.NEW_LIFE_AVAILABLE) == 1) {
            // Tries the pacoin continue while it is available. The price label is 18 per page,
            // capped at 99: page 1 gives "x 18", and page 6 would give 108, shown as "x 99".
            game.tap("x " + Math.min(LevelManager.getInstance().getPageForLevel(scene().levelNumber) * 18, 99));
        }
        // If the dialog is still up, an "x 1" label leads to the ad continue, confirmed with yes.
        // Otherwise the level restarts and its countdown is waited out.
        if (game.top() instanceof LoseDialog && game.shows("x 1")) {
            game.tap("x 1");
            game.tap("yes.png");
        } else if (game.top() instanceof LoseDialog) {
            game.tap("restart.png");
            go();
        }
        game.wait(0.5f);
    }

    /** Lets the level play until the condition holds, the player heading for the cell, continuing when caught. */
    boolean playOn(BooleanSupplier condition, String cell, float seconds) {
        return until(() -> {
            // Each poll checks the condition, continues if the player was caught, then makes one
            // bold steer. A null cell means the poll only continues.
            if (condition.getAsBoolean()) return true;
            continueIfCaught();
            bold = true;
            if (cell != null && player() != null) steer(cell);
            bold = false;
            return false;
        }, seconds);
    }

    /** Eats the cherries left of the spawn, then plays (see hunt) until the win screen shows. */
    boolean win() {
        // run returns once the player stands still; hunt is then called on each poll for up to 40
        // s.
        run("left");
        return until(() -> {
            if (game.top() instanceof WinDialog) return true;
            hunt();
            return false;
        }, 40f);
    }

    List<Entity> livingMonsters() {
        List<Entity> living = new ArrayList<>();
        for (Entity m : tagged("MONSTER")) {
            // Monsters without a TimerBehavior count as living; those with one count only while it
            // is active, so a knocked-out monster drops out.
            if (!m.hasComponents(TimerBehavior.class) || m.getComponent(TimerBehavior.class).isActive()) living.add(m);
        }
        return living;
    }

    /** Swipes and lets the player run until it stands still. */
    void run(String direction) {
        game.swipe(direction);
        // NaN never equals itself, so the first poll cannot report stillness. The wait ends when
        // two polls 0.05 s apart see the same position, when the player is missing, or after 6 s.
        float[] last = {Float.NaN, Float.NaN};
        until(() -> {
            Entity p = player();
            if (p == null) return true;
            float x = Entities.positionOf(p).a, y = Entities.positionOf(p).b;
            boolean still = x == last[0] && y == last[1];
            last[0] = x;
            last[1] = y;
            return still;
        }, 6f);
    }
}
