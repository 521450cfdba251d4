/*
 * Builds a small TMX map and a level script in memory and makes the game read them as level 99, so
 * a test can lay out a maze as rows of text. serve stores texts by internal path in the shared
 * served map. The first time it runs while c.a.a.i.e is not a Served, it wraps the current
 * c.a.a.i.e in one. Served.b then answers those paths from memory and passes every other path on
 * to the wrapped object. load writes both files through serve before it asks LevelManager for
 * level 99, so the loader finds the served texts.
 */
package com.pelnoren.pacroyal.config;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.reward.RewardGroup;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** Serves test files in place of assets, and level 99 from a script and a map drawn row by row, top row first. */
public class TestLevel {
    /**
     * Shared by every Served and emptied only when a new Served is installed, so texts stay until
     * c.a.a.i.e is replaced.
     */
    private static final Map<String, String> served = new HashMap<>();
    /** map characters, by tile id + 1 (' ' is no tile) */
    private static final String LEGEND = " .#PMEoCB";
    private static final String[] TYPES = {"background", "wall", "player_spawn", "monster_spawn", "spawn_exit", "pac",
            "cherry_spawn", "barrier"};

    /** Serves this text at this internal path until the next game starts. */
    public static void serve(String path, String text) {
        // The instanceof check keeps wrappers from nesting: a second serve in the same game adds
        // to the map instead of wrapping again.
        if (!(c.a.a.i.e instanceof Served)) {
            served.clear();
            c.a.a.i.e = new Served(c.a.a.i.e);
        }
        served.put(path, text);
    }

    private static class Served extends Files {
        private final Files assets;

        Served(Files assets) {
            super(null);
            this.assets = assets;
        }

        @Override
        public FileHandle b(String path) {
            String text = served.get(path);
            // The anonymous handle overrides only read and builds fresh UTF-8 bytes on each call,
            // so the text can be read any number of times.
            return text == null ? assets.b(path) : new FileHandle(path, null) {
                @Override
                public InputStream read() {
                    return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
                }
            };
        }
    }

    /** Serves level 99 and builds its world with one repeatable player group, as PlayButton does. */
    public static GameWorld load(String script, String... rows) {
        // rows[0] sets the width for the whole grid, so every row must be that long and at least
        // one row must be given, or the CSV no longer fits the size and rows[0] throws.
        StringBuilder tmx = new StringBuilder("<map width=\"" + rows[0].length() + "\" height=\"" + rows.length
                + "\" tilewidth=\"96\" tileheight=\"96\"><tileset firstgid=\"1\">");
        for (int n = 0; n < TYPES.length; n++) {
            // Tile id n gets TYPE TYPES[n] and a FRAME of the same name, except id 7, whose FRAME
            // is "barrier red".
            tmx.append("<tile id=\"").append(n).append("\"><properties><property name=\"TYPE\" value=\"").append(TYPES[n])
                    .append("\"/><property name=\"FRAME\" value=\"").append(n == 7 ? "barrier red" : TYPES[n])
                    .append("\"/></properties></tile>");
        }
        tmx.append("</tileset><layer width=\"").append(rows[0].length()).append("\" height=\"").append(rows.length)
                .append("\"><data encoding=\"csv\">");
        for (String row : rows) {
            // Row order is kept, so the first string becomes the top row of the layer; each
            // character writes LEGEND.indexOf(c) followed by a comma.
            for (char c : row.toCharArray()) tmx.append(LEGEND.indexOf(c)).append(',');
        }
        // Drops the comma after the last cell.
        tmx.setLength(tmx.length() - 1);
        serve("data/levels/maps/level_99.tmx", tmx.append("</data></layer></map>").toString());
        serve("data/levels/scripts/level_99.json", script);
        ArrayList<RewardGroup> groups = new ArrayList<>();
        // The list passed to loadLevel holds just this one group, built with true as its third
        // argument.
        groups.add(new RewardGroup(1, "MIKA", true));
        return LevelManager.getInstance().loadLevel(99, groups);
    }
}
