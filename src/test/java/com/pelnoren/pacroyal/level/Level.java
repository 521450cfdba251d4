package com.pelnoren.pacroyal.level;

import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.components.ProgressComponent;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.layout.Preferences.PreferenceKey;
import com.pelnoren.pacroyal.scene.GameScene;
import com.pelnoren.pacroyal.scene.LevelSelectScene2;
import com.pelnoren.pacroyal.screen.GameDriver;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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
            if (prefs().getIntByName("LEVEL_" + done) <= 0) prefs().setIntByName("LEVEL_" + done, 60);
        }
    }

    static Level play(GameDriver game, int n) {
        unlock(n);
        if (!(game.screen() instanceof LevelSelectScene2)) {
            game.tap("play.png");
            game.wait(1f);
        }
        for (int page = 1; page < (n + 8) / 9; page++) {
            game.tap("next.png");
            game.wait(1f);
        }
        game.tap(String.valueOf(n));
        game.wait(1f);
        game.tap("play.png");
        Level level = new Level(game);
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
        try (InputStream in = game.activity.getAssets().open("data/levels/maps/level_" + n + ".tmx")) {
            tmx = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Set<String> gids = new HashSet<>();
        Matcher tile = Pattern.compile("<tile id=\"(\\d+)\"><properties><property name=\"TYPE\" value=\"" + type + "\"").matcher(tmx);
        while (tile.find()) gids.add(String.valueOf(Integer.parseInt(tile.group(1)) + 1));
        Set<String> cells = new HashSet<>();
        Matcher layer = Pattern.compile("<data encoding=\"csv\">\\s*([^<]*)</data>").matcher(tmx);
        while (layer.find()) {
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
        return Entities.findActiveFlag(world().getEntityManager());
    }

    List<Entity> tagged(String tag) {
        return new ArrayList<>(world().getEntityManager().findByTag(tag));
    }

    <T extends Entity> List<T> all(Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Entity e : world().getEntityManager().getEntities()) {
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
        for (Entity e : entities) cells.add(cell(e));
        return cells;
    }

    static boolean hasTag(Entity e, String tag) {
        return e.hasComponents(TagsBehavior.class) && e.getComponent(TagsBehavior.class).hasTag(tag);
    }

    /** The distance from the player to the nearest monster, or infinity. */
    float nearestMonster() {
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
        for (float t = 0; t < seconds; t += 0.05f) {
            if (condition.getAsBoolean()) return true;
            game.wait(0.05f);
        }
        return condition.getAsBoolean();
    }

    /** Swipes and lets the player run until it stands still. */
    void run(String direction) {
        game.swipe(direction);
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
