/*
 * Keeps per-level progress in Preferences and builds a playable GameWorld for a level number.
 * loadLevel reads the level's JSON script and .tmx map and fills a LevelData. It then scans every
 * map layer cell by cell and hands each cell that has properties to spawnObject, which turns it
 * into an entity at the cell's center; the world is started only after that. Scores live under
 * keys "LEVEL_" + level, are clamped to 0..100 on write, and drive the star rating. Writing a
 * level that had no positive score also moves LAST_LEVEL_ID, from which getLastPage derives the
 * page to open.
 */
package com.pelnoren.pacroyal.config;

import com.badlogic.gdx.utils.j0;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.loader.AssetLoader;
import com.pelnoren.pacroyal.engine.EntityRegistry;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.engine.LevelData;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.reward.RewardGroup;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.event.SpawnTracker;
import com.pelnoren.pacroyal.entity.BarrierEntity;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.entity.PortalEntity;
import com.pelnoren.pacroyal.entity.SpawnExitEntity;
import com.pelnoren.pacroyal.entity.SpawnerEntity;
import com.pelnoren.pacroyal.entity.TileEntity;
import com.pelnoren.pacroyal.entity.WallEntity;
import com.pelnoren.pacroyal.entity.monster.BlueMonster;
import com.pelnoren.pacroyal.entity.monster.GreenMonster;
import com.pelnoren.pacroyal.entity.monster.OrangeMonster;
import com.pelnoren.pacroyal.entity.monster.PurpleMonster;
import com.pelnoren.pacroyal.entity.monster.RedMonster;
import com.pelnoren.pacroyal.entity.monster.YellowMonster;
import com.pelnoren.pacroyal.entity.fruit.CherryFruit;
import com.pelnoren.pacroyal.entity.fruit.PacPellet;
import com.pelnoren.pacroyal.engine.ecs.entity.player.BluePlayer;
import com.pelnoren.pacroyal.engine.ecs.entity.player.GreenPlayer;
import com.pelnoren.pacroyal.engine.ecs.entity.player.OrangePlayer;
import com.pelnoren.pacroyal.engine.ecs.entity.player.PurplePlayer;
import com.pelnoren.pacroyal.engine.ecs.entity.player.RedPlayer;
import com.pelnoren.pacroyal.b.h.entity.SpawnPoint;

import java.util.ArrayList;

public class LevelManager {

    /**
     * Default view size, with width in a and height in b; loadLevel replaces either side when the
     * level script asks to fit the map.
     */
    public final static GridPos DESIGN_SIZE = new GridPos(1080, 1920);
    /**
     * Created eagerly when the class loads; all callers share this one instance through
     * getInstance.
     */
    private static final LevelManager INSTANCE = new LevelManager();

    public static LevelManager getInstance() {
        return INSTANCE;
    }

    /**
     * Nine levels per page by integer division: level 8 gives 1 + 0 = page 1, level 9 gives 1 + 1
     * = page 2, and level 18 gives page 3.
     */
    public int getPageForLevel(int level) {
        return 1 + (level / 9);
    }

    /**
     * Reads the same "LEVEL_" + level key that setLevelScore writes.
     */
    public int getLevelScore(int level) {
        return Preferences.getInstance().getIntByName("LEVEL_" + level);
    }

    public int getLastPage() {
        int lastLevel = Preferences.getInstance().getInt(Preferences.PreferenceKey.LAST_LEVEL_ID);
        return getPageForLevel(lastLevel);
    }
    /**
     * Maps the stored score to stars: 0 or below gives 0, 1..24 gives 1, 25..49 gives 2, and 50
     * and up gives 3. For 30, the test 30 < 50 passes and 30 < 25 fails, so the result is 2.
     */
    public int getStarRating(int level) {
        int rewards = getLevelScore(level);
        if (rewards < 50) return rewards < 25 ? rewards > 0 ? 1 : 0 : 2;
        return 3;
    }

    /**
     * Returns the started world. When a j0 or IllegalArgumentException is thrown, it prints the
     * stack trace and returns null; other exceptions reach the caller.
     */
    public GameWorld loadLevel(int level, ArrayList<RewardGroup> players) {
        try {
            String levelInfo = "data/levels/scripts/level_" + level + ".json";
            // The script's fitWidthToMap and fitHeightToMap flags decide below whether the view
            // size follows the map.
            SpawnTracker levelScript = AssetLoader.loadLevel(levelInfo);
            c.a.a.y.j.h tmxLoader = new c.a.a.y.j.h();
            c.a.a.y.j.b_2 map = tmxLoader.E("data/levels/maps/level_" + level + ".tmx");
            c.a.a.y.h properties = map.m();

            properties.b("tilewidth", Integer.class).intValue();
            properties.b("tileheight", Integer.class).intValue();
            // Map size in cells; it bounds the cell scan and, with the fixed cell size, the fitted
            // view size.
            int mapWidth = properties.b("width", Integer.class);
            int mapHeight = properties.b("height", Integer.class);

            LevelData levelData = new LevelData();
            levelData.levelNumber = level;
            levelData.players = players;
            levelData.levelScript = levelScript;

            // Every cell is 96 by 96 world units; spawnObject places entities from this size, and
            // the fitted view size is computed from it.
            levelData.cellSize = new GridPos(
                    96,
                    96
            );
            levelData.mapSize = new GridPos(
                    mapWidth,
                    mapHeight
            );
            levelData.viewSize = new GridPos(
                    DESIGN_SIZE.a, //1080
                    DESIGN_SIZE.b //1920
            );

            // The width fits the map exactly: an 11-cell-wide map gives 96 * 11 = 1056 instead of
            // 1080.
            if(levelScript.fitWidthToMap)
                levelData.viewSize.a = levelData.cellSize.a * levelData.mapSize.a;
            // The height gets 230 beyond the map rows: 20 rows give 96 * 20 + 230 = 2150 instead
            // of 1920.
            if(levelScript.fitHeightToMap)
                levelData.viewSize.b = levelData.cellSize.b * levelData.mapSize.b + 230;

            // The world is created before the scan because spawnObject adds each entity to its
            // entity manager.
            GameWorld gameWorld = new GameWorld(levelData);

            // Each layer is cast to e; a layer of another kind throws ClassCastException, which
            // the catch below does not handle.
            for (c.a.a.y.d layer : map.e()) {
                c.a.a.y.j.e tile = (c.a.a.y.j.e) layer;

                for (int y = 0; y < mapHeight; y++) {
                    for (int x = 0; x < mapWidth; x++) {
                        // Empty cells, and cells whose a() is null, produce nothing.
                        if (tile.j(x, y) == null || tile.j(x, y).a() == null) {
                            continue;
                        }
                        c.a.a.y.h objProperties = tile.j(x, y).a().t0();
                        // Only cells with properties become entities; a cell without them stays in
                        // the layer untouched.
                        if (objProperties != null) {
                            String type = objProperties.b("TYPE", String.class);
                            String frame = objProperties.b("FRAME", String.class);
                            // A cell without TYPE still spawns: "UNKNOWN_TYPE" reaches the default
                            // case and becomes a TileEntity with its FRAME.
                            if (type == null) type = "UNKNOWN_TYPE";
                            spawnObject(gameWorld.getEntityManager(), type, frame, new GridPos(x, y), levelData.cellSize);
                            // the tile now lives on as an entity, so it is cleared from the layer
                            tile.j(x, y).e(null);
                        }
                    }
                }
            }

            // Started only after every cell has been turned into an entity.
            gameWorld.start();

            map.a();
            return gameWorld;
        } catch (j0 | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Centers the entity in its cell: cell (3, 2) with 96-unit cells gives (3*96 + 48, 2*96 + 48)
     * = (336, 240). Most cases set s and fall through to the single addEntity at the end, while
     * player cases add their own entity and return.
     */
    private void spawnObject(EntityRegistry entityManager,
                             String type, String frame, GridPos offset, GridPos tileSize) {
        Entity s;
        Vector2 pos = new Vector2(
                offset.a * tileSize.a + tileSize.a / 2f,
                offset.b * tileSize.b + tileSize.b / 2f
        );
        switch (type) {
            case "player_spawn":
                s = new SpawnerEntity(pos, SpawnPoint.SpawnType.PLAYER_SPAWN);
                break;
            case "monster_spawn":
                s = new SpawnerEntity(pos, SpawnPoint.SpawnType.MONSTER_SPAWN);
                break;
            case "cherry_spawn":
                s = new SpawnerEntity(pos, SpawnPoint.SpawnType.CHERRY_SPAWN);
                break;
            case "spawn_exit":
                s = new SpawnExitEntity(pos);
                break;
            // All four portal types build the same PortalEntity, and only frame tells them apart,
            // since the type string is not passed on.
            case "portal_blue":
            case "portal_purple":
            case "portal_yellow":
            case "portal_green":
                s = new PortalEntity(pos, frame);
                break;
            case "wall":
                s = new WallEntity(pos, frame);
                break;
            case "barrier":
                s = new BarrierEntity(pos, frame);
                break;
            case "background":
                s = new TileEntity(pos, frame);
                break;
            // Each player placed in the map gets a new RewardGroup(0, "ANONYMOUS", true); the
            // players list given to loadLevel is only stored in LevelData and is not used here.
            case "green_player":
                entityManager.addEntity(new GreenPlayer(pos, new RewardGroup(0,
                        "ANONYMOUS", true)));
                return;
            case "red_player":
                entityManager.addEntity(new RedPlayer(pos, new RewardGroup(0,
                        "ANONYMOUS", true)));
                return;
            case "purple_player":
                entityManager.addEntity(new PurplePlayer(pos, new RewardGroup(0,
                        "ANONYMOUS", true)));
                return;
            case "orange_player":
                entityManager.addEntity(new OrangePlayer(pos, new RewardGroup(0,
                        "ANONYMOUS", true)));
                return;
            case "blue_player":
                entityManager.addEntity(new BluePlayer(pos, new RewardGroup(0,
                        "ANONYMOUS", true)));
                return;
            case "red_monster":
                s = new RedMonster(pos, 1);
                break;
            case "yellow_monster":
                s = new YellowMonster(pos, 1);
                break;
            case "blue_monster":
                s = new BlueMonster(pos, 1);
                break;
            case "orange_monster":
                s = new OrangeMonster(pos, 1);
                break;
            case "purple_monster":
                s = new PurpleMonster(pos, 1);
                break;
            case "green_monster":
                s = new GreenMonster(pos, 1);
                break;
            case "cherry":
                s = new CherryFruit(pos);
                break;
            case "pac":
                s = new PacPellet(pos);
                break;
            // Any type not listed, including "UNKNOWN_TYPE", becomes a plain TileEntity.
            default:
                s = new TileEntity(pos, frame);
                break;
        }
        entityManager.addEntity(s);
    }

    /**
     * Rewrites each level's stored score unchanged. Each call also sets LAST_LEVEL_ID to that level
     * while its stored score is 0 or less. That leaves it at the highest such level, so it is set
     * back to 1 afterwards.
     */
    public void unlockAllLevels() {
        // Rewrites levels 1 to 54. Because setLevelScore clamps, a stored value outside 0..100 is
        // written back clamped, so the score stays unchanged only when it is already in range.
        for (int level = 1; level <= 54; level++)
            setLevelScore(level, getLevelScore(level));
        Preferences.getInstance().setInt(Preferences.PreferenceKey.LAST_LEVEL_ID, 1);
    }

    /**
     * Compares the live progress percent with the stored score but writes rewards. With 40 stored
     * and a percent of 55, the stored value becomes rewards; with a percent of 40 or less, nothing
     * is written.
     */
    public void updateProgress(int currentLevel, int rewards) {
        if (ComponentRegistry.getInstance().progressComponent.percent > getLevelScore(currentLevel))
            setLevelScore(currentLevel, rewards);
    }

    public void setLevelScore(int level, int rewards) {
        // Checked before the write, so LAST_LEVEL_ID moves to this level while it has no positive
        // score, including when 0 is written again over 0.
        if (Preferences.getInstance().getIntByName("LEVEL_" + level) <= 0) {
            Preferences.getInstance().setInt(Preferences.PreferenceKey.LAST_LEVEL_ID, level);
        }
        // Out-of-range values are clamped: -5 is stored as 0 and 130 as 100.
        if (rewards < 0) rewards = 0;
        else if (rewards > 100) rewards = 100;
        Preferences.getInstance().setIntByName("LEVEL_" + level, rewards);
    }
}
