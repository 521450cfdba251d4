/*
 * Shows a paged grid of level cases, nine per page, and sends a tap on an unlocked case to the
 * preparing scene for that level. The constructor caps the saved page, and buildScene lays out the
 * header, panels, corner buttons and badge before calling addLevelGrid. addLevelGrid works out
 * each case's level, lock state and star count and hands them to addLevelButton. Closing, page
 * turns and level taps each start a slide on contentGroup and switch screens only in a Runnable
 * queued after that slide. The inherited page field is shared by the constructor, the grid, the
 * badge and setPage.
 */
package com.pelnoren.pacroyal.scene;

import c.a.a.b0.a.k.a_2;
import c.a.a.b0.a.b_2;
import c.a.a.b0.a.f;
import c.a.a.b0.a.k.e;
import c.a.a.b0.a.k.h;
import c.a.a.b0.a.l.c_2;
import c.a.a.b0.a.l.j;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.config.LevelManager;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.layout.MoveActions;
import com.pelnoren.pacroyal.layout.MoveActions.Direction;
import com.pelnoren.pacroyal.screen.PagedPanelScreen;
import com.pelnoren.pacroyal.screen.SkinSelectScreen;
import com.pelnoren.pacroyal.screen.TutorialScene;
import com.pelnoren.pacroyal.ui.widgets.LevelBadge;
import com.pelnoren.pacroyal.menu.button.AvatarButton;
import com.pelnoren.pacroyal.menu.button.FaqButton;
import com.pelnoren.pacroyal.menu.button.MenuButton;
import com.pelnoren.pacroyal.menu.button.ShopButton;
import com.pelnoren.pacroyal.layout.Colors;

/**
 * Level select scene
 */
public class LevelGridScene extends PagedPanelScreen {

    /**
     * Both child screens are registered before the saved page is read, and PreparingScene
     * registers the same two kinds of child.
     */
    public LevelGridScene(PacRoyalGame game) {
        // The second value 6 here matches the page cap applied to the saved page below.
        super(game, 6, new Vector2(0f, 100f));
        addChildren(new TutorialScene(game, this), new SkinSelectScreen(game, this));
        // Any saved page above 6 opens page 6 (e.g. 9 becomes 6); values of 6 or less are kept as
        // they are.
        int lastPage = LevelManager.getInstance().getLastPage();
        // Only the upper bound is applied here; the result is what addLevelGrid uses for its first
        // level and what buildScene passes to the badge.
        page = lastPage <= maxPage ? lastPage : maxPage;
    }

    /**
     * Enabled cases get a number and a star image. Disabled cases get a lock and cannot be
     * touched, so the click listener below never fires for them.
     */
    private void addLevelButton(boolean isEnabled, int level, int starCount, float x, float y) {
        // The 180 by 180 used for the case below is the same value as caseSize in addLevelGrid, so
        // the case size and the grid spacing must change together.
        j drawable = new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "level_case.png"));
        b_2 button = new a_2(drawable);
        button.g0(180, 180);
        button.c0(x, y);
        // Order matters: slide this content down first, then re-arm this screen to slide back up
        // from the top edge next time, and set the level before the preparing scene is brought in.
        button.k(new c_2() {
            // level is the argument of this addLevelButton call, so each case's listener carries
            // its own level into setLevel below.
            @Override
            public void l(f event, float x, float y) {
                // Outro
                LevelGridScene.this.contentGroup.j(c.a.a.b0.a.j.a_2.l(c.a.a.b0.a.j.a_2.m(
                        MoveActions.createSlideAction(Direction.DOWN, LevelGridScene.this.r0()),
                        c.a.a.b0.a.j.a_2.k(new Runnable() {
                            @Override
                            public void run() {
                                // Restore ourselves back into rest position
                                LevelGridScene.this.setEnterAction(
                                        MoveActions.createSlideAction(Direction.UP, LevelGridScene.this.r0()),
                                        MoveActions.offsetToEdge(Direction.UP, LevelGridScene.this.r0())
                                );

                                // Set the level
                                game.preparingScene.setLevel(level);

                                // Play Intro
                                game.showScreen(game.preparingScene,
                                        MoveActions.createSlideAction(Direction.DOWN, game.preparingScene.r0()),
                                        MoveActions.offsetToEdge(Direction.DOWN, game.preparingScene.r0()),
                                        null, null
                                );

                            }
                        }
                        ))));
            }
        });
        contentGroup.n0(button);

        // starCount is passed for every case, locked or not, but it is only read in this branch,
        // so a locked case never shows stars.
        if (isEnabled) {
            // Add the level number
            b_2 label = new h(String.valueOf(level), new h.a_2(
                    game.resources.getFont(GameAssets.FontKey.LUCKIEST_GUY_72),
                    Colors.DARK_GRAY
            ));
            // The label is placed from the button's H(), G(), I() and w() values read after the
            // button's own placement above, so it must stay after that call.
            label.c0(
                    button.H() + button.G() / 2 - label.G() / 2,
                    button.I() + button.w() / 2 - label.w() / 2 + 40
            );
            // With touch disabled the label is skipped by hit detection, so a tap on the number
            // still reaches the button underneath.
            label.i0(c.a.a.b0.a.i.disabled);
            contentGroup.n0(label);

            // Add the star rating
            String starRegion = "star_4.png";
            // The mapping is inverted: 3 stars uses star_1 and 1 star uses star_3. Any other
            // count, including 0, keeps star_4.
            switch (starCount) {
                case 3:
                    starRegion = "star_1.png";
                    break;
                case 2:
                    starRegion = "star_2.png";
                    break;
                case 1:
                    starRegion = "star_3.png";
                    break;
            }
            b_2 star = new e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, starRegion));
            star.e0(0.30f);
            ActorAligner.centerActor(star,
                    button.H() + ((button.G() / 2)),
                    button.I() + 40
            );
            // Disabled for the same reason as the label, so taps on the stars still reach the
            // button.
            star.i0(c.a.a.b0.a.i.disabled);
            contentGroup.n0(star);
        } else {
            // The lock is added without its own touch setting, unlike the number and stars,
            // because the button under it is already disabled.
            button.i0(c.a.a.b0.a.i.disabled);

            b_2 lock = new e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "lock.png"));
            ActorAligner.centerActor(lock,
                    button.H() + ((button.G() / 2)),
                    button.I() + ((button.w() / 2))
            );
            contentGroup.n0(lock);
        }

    }

    /**
     * x and y come from buildScene as origin with 20 added to the second value, and every case
     * position below is an offset from them.
     */
    private void addLevelGrid(float x, float y) {
        float gap = 25;
        float caseSize = 180;
        // Nine levels per page, filled row by row: page 1 holds 1 to 9, page 2 holds 10 to 18.
        int level = (page - 1) * 9 + 1;
        // isEnabled is never set back to true inside the loop, so the first locked case locks
        // every later case on the page. For example, on page 1 with level 4 at 0 stars, levels 1
        // to 4 are open and 5 to 9 are locked. It starts true on each page, so level 10 on page 2
        // depends only on level 9's rating.
        boolean isEnabled = true;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                // Cases are 205 apart (180 + 25). Columns sit at x - 295, x - 90 and x + 115. Rows
                // sit at y + 135, y - 70 and y - 275.
                float finalx = j * (caseSize + gap) + x - 295;
                float finaly = y - i * (caseSize + gap) + 295 - 160;

                // Calculate if we've unlocked the level
                if (level > 1 && LevelManager.getInstance().getStarRating(level - 1) == 0) {
                    isEnabled = false;
                }

                // getStarRating is called a second time for the case's own level; that value only
                // picks the star image.
                addLevelButton(isEnabled, level, LevelManager.getInstance().getStarRating(level), finalx, finaly);
                level++;
            }
        }

    }

    @Override
    public void buildScene() {
        // Runs first because the lines below work on the inherited headerImage, panel and
        // tablePanel.
        super.buildScene();

        // The header image is replaced on the object that super.buildScene created.
        headerImage.p0(
                new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "panel_header_level.png"))
        );

        // Resize the panels
        relayoutPanels(
                new Vector2(panel.G(), panel.w() - 150),
                new Vector2(tablePanel.G(), tablePanel.w() - 170)
        );

        // Position table panel
        tablePanel.c0(tablePanel.H(), tablePanel.I() + 20);

        // Button that brings up avatar menu
        b_2 avatar = new AvatarButton(game, this);
        // The 120 and 300 offsets mirror the badge and FAQ button values below.
        avatar.c0(r0().i() - 120, 120);
        // The 120 and 300 offsets are taken from r0().i(), while the FAQ button and badge below
        // use 300 and 120 as fixed values, so the two pairs mirror each other.
        Z(avatar);

        // Button that brings up shop menu
        MenuButton shops = new ShopButton(game, this);
        shops.c0(r0().i() - 300, 120);
        Z(shops);

        // Faq Button
        b_2 faq = new FaqButton(game, this);
        faq.c0(300, 120);
        Z(faq);

        // Level Badge
        b_2 badge = new LevelBadge(game, page);
        badge.c0(120, 120);
        Z(badge);

        // Create scene
        addLevelGrid(origin.a, origin.b + 20);

    }

    /**
     * Unlike the level-tap path, nothing re-arms setEnterAction before this screen is left.
     */
    @Override
    protected void onClose() {
        // Add the slide action
        contentGroup.j(c.a.a.b0.a.j.a_2.m(
                MoveActions.createSlideAction(Direction.RIGHT, this.r0()),
                c.a.a.b0.a.j.a_2.k(new Runnable() {
                    @Override
                    public void run() {
                        // Intro the options menu back in
                        game.d(game.mainMenuScene);
                    }
                }))
        );
    }

    /**
     * Neither this method nor its Runnable changes page. The screen is shown with null for the
     * last two arguments, whereas setPage passes exitAction and returnScene.
     */
    @Override
    protected void onPreviousPage() {
        // Content leaves to the right, and the level grid is placed at the right edge and
        // slides in the same direction.
        contentGroup.j(c.a.a.b0.a.j.a_2.m(
                MoveActions.createSlideAction(Direction.RIGHT, this.r0()),
                c.a.a.b0.a.j.a_2.k(new Runnable() {
                    @Override
                    public void run() {
                        // Bring the previous page in
                        game.showScreen(game.levelGridScene,
                                MoveActions.createSlideAction(Direction.RIGHT, game.levelGridScene.r0()),
                                MoveActions.offsetToEdge(Direction.RIGHT, game.levelGridScene.r0()),
                                null, null
                        );

                    }
                }
                ))
        );
    }

    /**
     * Unlike onPreviousPage and onNextPage, no slide runs on contentGroup before the screen is
     * shown again.
     */
    @Override
    public void setPage(int page) {
        // The page is stored first. The level grid is then centred with no slide, and the
        // stored exitAction and returnScene are handed on.
        super.setPage(page);
        game.showScreen(game.levelGridScene,
                null,
                MoveActions.centerOf(game.levelGridScene.r0()),
                exitAction, returnScene);
    }

    @Override
    protected void onNextPage() {
        // Mirror of onPreviousPage, using the left side.
        contentGroup.j(c.a.a.b0.a.j.a_2.m(
                MoveActions.createSlideAction(Direction.LEFT, this.r0()),
                c.a.a.b0.a.j.a_2.k(new Runnable() {
                    @Override
                    public void run() {
                        // Bring the next page in
                        game.showScreen(game.levelGridScene,
                                MoveActions.createSlideAction(Direction.LEFT, game.levelGridScene.r0()),
                                MoveActions.offsetToEdge(Direction.LEFT, game.levelGridScene.r0()),
                                null, null
                        );

                    }
                }
                ))
        );
    }
}
