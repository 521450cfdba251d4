/*
 * Reads JSON files, opened through i.e.b and parsed with libGDX JsonReader, into game objects.
 * loadSpriteSheet builds an AtlasIndex of named rectangles from a TexturePacker frames array.
 * loadLevel builds a SpawnTracker of timed monster spawns and hands the text tree to TextStore
 * through loadTexts. Each loader catches IllegalArgumentException, NullPointerException and j0 and
 * only prints them, so a malformed file gives a partly filled or empty result instead of an
 * exception. In loadLevel the spawn time and group counter carry over from one entity to the next,
 * so entity order decides the times.
 */
package com.pelnoren.pacroyal.loader;

import c.a.a.i;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.j0;
import com.pelnoren.pacroyal.asset.AtlasEntry;
import com.pelnoren.pacroyal.asset.AtlasIndex;
import com.pelnoren.pacroyal.event.SpawnEntry;
import com.pelnoren.pacroyal.event.SpawnTracker;
import com.pelnoren.pacroyal.geom.ByteColor;

import java.util.ArrayList;

/**
 * Charge une feuilles de sprites TexturePacker
 */
public class AssetLoader {

    /**
     * Charge une feuilles de sprite TexturePacker
     * Le format doit être EXACTEMENT: Texture Packer Json Array
     *
     * @param path      Fichier JSON
     * @param atlasPath Fichier Atlas correspondant
     * @return l'index des régions de sprites
     */
    public static AtlasIndex loadSpriteSheet(String path, String atlasPath) {

        // Created before the try so it is returned even when parsing fails; regions added before
        // the failure stay in it.
        AtlasIndex atlas = new AtlasIndex(path, atlasPath);

        try {
            JsonValue jsonFile = new JsonReader().parse(i.e.b(path));

            JsonValue.JsonIterator root = jsonFile.q("frames").iterator();

            // Each frame element gives its filename and the x, y, w and h values read through
            // q("frame").
            for (JsonValue entry : root) {

                String entryName = entry.getString("filename");
                int x = entry.q("frame").getInt("x");
                int y = entry.q("frame").getInt("y");
                int w = entry.q("frame").getInt("w");
                int h = entry.q("frame").getInt("h");

                AtlasEntry atlasEntry = new AtlasEntry(entryName, x, y, w, h);
                atlas.addRegion(atlasEntry);
            }

            // Only reached when every frame was read without an exception.
            System.out.println("End parsing: " + path);

        } catch (IllegalArgumentException | NullPointerException | j0 e) {
            e.printStackTrace();
        }
        return atlas;
    }

    /**
     * Reads the timer, background colour, optional spawn and viewport blocks, then turns each
     * element of the entities array into a SpawnEntry, in file order.
     */
    public static SpawnTracker loadLevel(String path) {

        // Returned even on failure, keeping only the fields that were set before the exception.
        SpawnTracker spawnTracker = new SpawnTracker();

        try {
            JsonReader parser = new JsonReader();
            JsonValue jsonFile = parser.parse(i.e.b(path));

            // Fichier principal
            long timer = jsonFile.getLong("timer");

            int bgRed = jsonFile.q("bg").getInt("r");
            int bgGreen = jsonFile.q("bg").getInt("g");
            int bgBlue = jsonFile.q("bg").getInt("b");
            // Alpha is fixed at 255; the file gives only r, g and b.
            ByteColor bgColor = new ByteColor(bgRed, bgGreen, bgBlue, 255);

            spawnTracker.backgroundColor = bgColor;
            spawnTracker.setDurationSeconds(timer);

            // Defaults used when there is no spawn block: with group 1 and delay 0 the grouping
            // check fires from the second entity on but adds nothing.
            float delay = 0f;
            int group = 1;
            int counter = 0;

            if (jsonFile.C("spawn")) {
                delay = jsonFile.q("spawn").getFloat("delay");
                group = jsonFile.q("spawn").getInt("grp");
            }

            // Without a viewport block both fit flags keep whatever value SpawnTracker gives them.
            if (jsonFile.C("viewport")) {

                boolean width = jsonFile.q("viewport").getBoolean("width");
                boolean height = jsonFile.q("viewport").getBoolean("height");
                spawnTracker.fitWidthToMap = width;
                spawnTracker.fitHeightToMap = height;
            }

            // Shared across loop passes: an entity without "time" inherits the previous entity's
            // time, including any delays already added.
            float time = 0f;
            ArrayList<SpawnEntry> list = new ArrayList();
            String monsterName;

            JsonValue.JsonIterator root = jsonFile.q("entities").iterator();

            for (JsonValue entry : root) {

                // "red" through "green" become names ending in _monster; any other type string is
                // used unchanged as the name, and an entity with no type becomes red_monster.
                if (entry.C("type")) { // On pars le type comme un enum

                    String monsterTypeStr = entry.getString("type");

                    int monsterTypeInt = -1;
                    // An unknown string leaves -1, which reaches the default branch of the next
                    // switch.
                    switch (monsterTypeStr) {
                        case "red":
                            monsterTypeInt = 0;
                            break;
                        case "purple":
                            monsterTypeInt = 1;
                            break;
                        case "yellow":
                            monsterTypeInt = 2;
                            break;
                        case "orange":
                            monsterTypeInt = 3;
                            break;
                        case "blue":
                            monsterTypeInt = 4;
                            break;
                        case "green":
                            monsterTypeInt = 5;
                            break;
                    }

                    switch (monsterTypeInt) {
                        case 0:
                            monsterName = "red_monster";
                            break;
                        case 1:
                            monsterName = "purple_monster";
                            break;
                        case 2:
                            monsterName = "yellow_monster";
                            break;
                        case 3:
                            monsterName = "orange_monster";
                            break;
                        case 4:
                            monsterName = "blue_monster";
                            break;
                        case 5:
                            monsterName = "green_monster";
                            break;
                        default:
                            monsterName = entry.getString("type");
                            break;
                    }
                } else {
                    monsterName = "red_monster";
                }

                // "time" sets the time outright, and "delaySupp" is then added on top of it.
                if (entry.C("time")) {
                    time = entry.getFloat("time");
                }

                if (entry.C("delaySupp")) {
                    time = time + entry.getFloat("delaySupp");
                }

                // With grp 3 and delay 2 and no explicit times, entities 1–3 spawn at 0, the
                // fourth pushes time to 2 and resets the counter, entities 4–6 spawn at 2, and the
                // seventh spawns at 4.
                if (counter >= group) {
                    time = time + delay;
                    counter = 0;
                }

                counter++;

                // A negative delaySupp can push the time below zero, so it is clamped back to 0.
                if (time < 0f)
                    time = 0f;

                // Default life when the entity gives none.
                int life = 1;

                if (entry.C("life")) {
                    life = entry.getInt("life");
                }

                // Every entry gets the same event string, "MONSTER_SPAWN".
                SpawnEntry s = new SpawnEntry(monsterName, "MONSTER_SPAWN", time, life);
                list.add(s);
            }

            // Only reached after the whole loop; an exception in any entity throws away the list,
            // and the tracker is left with no spawns set.
            spawnTracker.setSpawns(list);
            // Fin du fichier

        } catch (IllegalArgumentException | NullPointerException | j0 e) {
            System.out.println(e.toString());
        }

        return spawnTracker;
    }

    /**
     * Charge le fichier avec les textes
     *
     * @param path Fichier JSON
     */
    public static void loadTexts(String path) {

        // On failure setTexts is never called, so TextStore keeps its earlier texts, or null if
        // none were ever set.
        try {
            JsonReader parser = new JsonReader();
            JsonValue jsonFile = parser.parse(i.e.b(path));

            TextStore.getInstance().setTexts(jsonFile);

            System.out.println("End parsing: " + path);

        } catch (IllegalArgumentException | NullPointerException | j0 e) {
            e.printStackTrace();
        }
    }
}
