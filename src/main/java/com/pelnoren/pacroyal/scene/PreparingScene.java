/*
 * Builds the pre-level screen for a single level: background and corner buttons, a wooden panel
 * with a close button, the count of each monster the level script spawns, and a play button.
 * setLevel stores the level that buildScene, addLevelInfo and the play button all read, and the
 * level grid calls it before showing this scene. addLevelInfo loads the level script, counts six
 * known monster names and places each non-zero count through addMonsterCount in a two-column grid.
 * onEnter schedules the goal tutorial step while its preference is 0, and the close button slides
 * the content up before returning to the level grid.
 */
package com.pelnoren.pacroyal.scene;

import c.a.a.b0.a.b_2;
import c.a.a.b0.a.f;
import c.a.a.b0.a.j.a_2;
import c.a.a.b0.a.k.e;
import c.a.a.b0.a.k.h;
import c.a.a.b0.a.l.c_2;
import c.a.a.b0.a.l.j;
import com.badlogic.gdx.utils.Timer;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.event.SpawnTracker;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.layout.Colors;
import com.pelnoren.pacroyal.layout.MoveActions;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.loader.AssetLoader;
import com.pelnoren.pacroyal.loader.TextStore;
import com.pelnoren.pacroyal.screen.SkinSelectScreen;
import com.pelnoren.pacroyal.screen.TutorialScene;
import com.pelnoren.pacroyal.ui.widgets.LevelBadge;
import com.pelnoren.pacroyal.menu.button.AvatarButton;
import com.pelnoren.pacroyal.menu.button.FaqButton;
import com.pelnoren.pacroyal.menu.button.MenuButton;
import com.pelnoren.pacroyal.menu.button.PlayButton;
import com.pelnoren.pacroyal.menu.button.ShopButton;

import java.util.ArrayList;
import java.util.List;

public class PreparingScene extends ActorScreen {
    /**
     * Read by buildScene for the badge, the level file and the play button, so setLevel must be
     * called before the scene is built.
     */
    private int level = 1;
    /**
     * Keeps each name with its count, so the layout loop can place the pairs in list order after
     * the zero counts have been dropped.
     */
    private static class MonsterCount {
        public String monsterName;
        public int count;

        private MonsterCount (String monsterName, int count) {
            this.monsterName = monsterName;
            this.count = count;
        }
    }

    public PreparingScene(PacRoyalGame game) {
        super(game);
        // onEnter looks up the TutorialScene child registered here.
        addChildren(new TutorialScene(game, this), new SkinSelectScreen(game, this));
    }

    /**
     * buildScene passes origin after it has been raised by 50, plus a further 60, so position is
     * 110 above the unshifted origin.
     */
    private void addLevelInfo(Vector2 position) {
        // The level number picks the script file; for example, level 3 loads
        // "data/levels/scripts/level_3.json".
        SpawnTracker spawnTracker = AssetLoader.loadLevel("data/levels/scripts/level_" + level + ".json");

        // The header text is looked up from TextStore by key, so its wording is not set in this
        // class.
        h labelHeader = new h(TextStore.getInstance().getText("scene_preparing_1"), new h.a_2(game.resources.getFont(GameAssets.FontKey.LUCKIEST_GUY_72), Colors.DARK_GRAY));
        ActorAligner.centerActor(labelHeader, position.a, position.b + 280);
        contentGroup.n0(labelHeader);

        List<MonsterCount> monsterCounts = new ArrayList();
        // Only these six names are counted. Any other name in the script is left out of the
        // listing, and the order here sets the order on screen.
        List<String> monsterNames = new ArrayList<String>() {{
            add("blue_monster");
            add("red_monster");
            add("yellow_monster");
            add("purple_monster");
            add("orange_monster");
            add("green_monster");
        }};

        // Only monsters that appear at least once are listed, in the order of the list above. If
        // none appear, only the header is shown.
        for (String monster : monsterNames) {
            int count = spawnTracker.countByName(monster);

            if (count > 0) {
                monsterCounts.add(new MonsterCount(monster, count));
            }
        }

        // ypos starts at 0 but is raised before the first entry is placed, so the first row sits
        // 310 - 150 = 160 above position, and each later row is 150 lower.
        int ypos = 0;
        int xpos = 0;
        // Example with three entries: i=0 gives row 1, column 0 at (x-200, y+160). i=1 gives row
        // 1, column 1 at (x+120, y+160). i=2 gives row 2 at (x-200, y+10). The six names fill at
        // most three rows.
        for (int i=0; i < monsterCounts.size(); i++) {
            // Two entries per row
            if (i % 2 == 0) {
                ypos++;
                xpos = 0;
            } else {
                xpos++;
            }

            addMonsterCount(monsterCounts.get(i).count, monsterCounts.get(i).monsterName, new Vector2(position.a - 200 + xpos * 320, position.b + 310 - ypos * 150));
        }
    }

    /**
     * Monster images come from the GAME_4 texture group, while the panel art comes from GUI_1 and
     * GUI_2.
     */
    private void addMonsterCount(int count, String monsterName, Vector2 position) {
        // The texture name is built from the monster name; for example, "blue_monster" becomes
        // "blue_monster (2).png".
        b_2 monster = new e(game.resources.getRegion(GameAssets.TextureGroup.GAME_4, monsterName + " (2).png"));
        monster.e0(0.5f);
        ActorAligner.centerActor(monster, position.a, position.b);
        contentGroup.n0(monster);

        b_2 monsterCount = new h("x " + count, new h.a_2(game.resources.getFont(GameAssets.FontKey.LUCKIEST_GUY_72), Colors.DARK_GRAY));
        // The count text starts 80 to the right of the monster's centre.
        monsterCount.c0(position.a + 80, position.b - monsterCount.w() / 2);
        contentGroup.n0(monsterCount);
    }

    @Override
    protected void onEnter() {
        // The tutorial is scheduled only while this preference is still 0.
        if (Preferences.getInstance().getInt(Preferences.PreferenceKey.TUTORIAL_PREPARING_SCENE) == 0) {
            c.a.a.i.d.a(null);
            // Open the tutorial goal step after one second unless it is already showing
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    // If getChild throws IllegalArgumentException, the stack trace is printed and
                    // no tutorial step is shown. The task runs one second after onEnter, not
                    // during it.
                    try {
                        TutorialScene tutorialScene = getChild(TutorialScene.class);

                        if (!tutorialScene.visible) {
                            tutorialScene.showStep(TutorialScene.TutorialStep.GOAL);
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }, 1f);
        }
    }

    /**
     * The corner buttons and badge use the same positions as in LevelGridScene.buildScene, so they
     * line up when the two screens are switched.
     */
    @Override
    public void buildScene() {
        b_2 bg = new e(game.resources.getRegion(GameAssets.TextureGroup.GUI_1, "bg.png"));
        bg.e0(1.2f);
        ActorAligner.centerActor(bg, r0().i() / 2, r0().h() / 2);
        Z(bg);

        b_2 avatarButton = new AvatarButton(game, this);
        avatarButton.c0(r0().i() - 120, 120);
        Z(avatarButton);

        MenuButton shopButton = new ShopButton(game, this);
        shopButton.c0(r0().i() - 300, 120);
        Z(shopButton);

        MenuButton faqButton = new FaqButton(game, this);
        faqButton.c0(300, 120);
        Z(faqButton);

        // The badge is built from level, so setLevel must have run before this call for the badge
        // to show the chosen level.
        b_2 levelBadge = new LevelBadge(game, level);
        levelBadge.c0(120, 120);
        Z(levelBadge);

        // This shifts origin by 50 on y, and every contentGroup actor below is placed from the
        // shifted value. origin is not reset in this method.
        origin.b += 50;
        b_2 panel = new e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "panel_wood.png"));
        panel.g0(850f, 1000f);
        ActorAligner.centerActor(panel, origin.a, origin.b);
        contentGroup.n0(panel);

        b_2 table = new e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "panel_table.png"));
        table.g0(750f, 700f);
        ActorAligner.centerActor(table, origin.a, origin.b + 100);
        contentGroup.n0(table);

        b_2 header = new e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "panel_header_level.png"));
        header.e0(1.3f);
        // The header's second offset is half of panel.w() times panel.D(), so changing the panel
        // above also moves the header.
        ActorAligner.centerActor(header, origin.a, origin.b + panel.w() * panel.D() / 2);
        contentGroup.n0(header);

        b_2 closeButton = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "close_2.png")));
        closeButton.g0(100, 100);
        ActorAligner.centerActor(closeButton, origin.a + panel.G() * panel.C() / 2 - 50, origin.b + panel.w() * panel.D() / 2 - 20);
        closeButton.k(new c_2() {
            // The close button only leaves for the level grid and does not change level, so the
            // scene keeps its last level until setLevel is called again.
            @Override
            public void l(f event, float x, float y) {
                // Navigation to the level grid is paired with the upward slide of this
                // content.
                contentGroup.j(a_2.m(MoveActions.createSlideAction(MoveActions.Direction.UP, r0()),
                        a_2.k(new Runnable() {
                            @Override
                            public void run() {
                                game.d(game.levelGridScene);
                            }
                        })));
            }
        });
        contentGroup.n0(closeButton);

        // The level info is centred 60 above the shifted origin and the play button 340 below it.
        addLevelInfo(new Vector2(origin.a, origin.b + 60));

        // level is an int, so PlayButton gets a copy of its current value, and a later setLevel
        // does not reach a button that has already been built.
        MenuButton playButton = new PlayButton(game, level);
        playButton.g0(200, 200);
        playButton.c0(origin.a, origin.b - 340);
        contentGroup.n0(playButton);
    }

    /**
     * No range check is made. The value goes straight into the script path in addLevelInfo; for
     * example, 12 loads "data/levels/scripts/level_12.json".
     */
    public void setLevel(int level) {
        this.level = level;
    }
}
