/*
 * The end-of-level results overlay. showResults stops the level and records the result in
 * LevelManager. It then builds the panel from what was just stored: a star image chosen by rating,
 * the covered percentage and level score, the Pacoin reward (stored at once), a double-reward
 * button, restart, menu and next buttons, and a FAQ button. It also schedules the first-win
 * tutorial or, after level 54, the thanks screen. The double-reward path chains three objects.
 * DoubleRewardClickListener opens a confirm dialog, RewardAdListener asks the ad service for a
 * rewarded ad, and RewardedAdCallback handles the result. On success, onRewardEarned draws a
 * second reward row and stores the same formula's amount again. The child dialogs are registered
 * in the constructor and fetched by class.
 */
package com.pelnoren.pacroyal.popup;

import c.a.a.b0.a.f;
import c.a.a.b0.a.k.e;
import c.a.a.b0.a.k.h;
import c.a.a.b0.a.k.q;
import c.a.a.b0.a.l.c_2;
import c.a.a.b0.a.l.j;
import c.a.a.i;

import com.badlogic.gdx.utils.Timer;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.ads.AdResultListener;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.asset.SoundManager;
import com.pelnoren.pacroyal.config.LevelManager;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.layout.Colors;
import com.pelnoren.pacroyal.layout.MoveActions;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.loader.TextStore;
import com.pelnoren.pacroyal.scene.GameScene;
import com.pelnoren.pacroyal.screen.PauseScreen;
import com.pelnoren.pacroyal.screen.ThanksScreen;
import com.pelnoren.pacroyal.screen.TutorialScene;
import com.pelnoren.pacroyal.screen.actor.ConfirmDialog;
import com.pelnoren.pacroyal.screen.actor.ConfirmListener;
import com.pelnoren.pacroyal.screen.actor.OkDialog;

import java.util.Locale;

public class WinDialog extends PauseScreen {

    /**
     * Holds the first reward row's "x N" text and is set only in showResults.
     */
    private h winLabel;
    /**
     * Package-private so the nested callback can place the second reward row from starImage.I();
     * null until showResults runs.
     */
    e starImage;

    /**
     * The scene that supplies levelNumber for progress, stars, page, next level and the
     * final-level check.
     */
    final GameScene gameScreen;

    public WinDialog(final PacRoyalGame game, final GameScene gameScreen) {
        super(game, gameScreen);
        this.gameScreen = gameScreen;
        // The getChild lookups by class later in this screen find the dialogs, the tutorial and
        // the thanks screen registered here.
        addChildren(new OkDialog(game, this), new ConfirmDialog(game, this), new TutorialScene(game, this), new ThanksScreen(game, this));
    }

    /**
     * Calculate the Pacoin reward and add it to the stored Pacoins
     *
     * @param starCount the star rating of the level
     * @param page the page on which the level appears
     * @return the number of Pacoins awarded
     */
    final int calculatePacoinReward(int starCount, int page) {
        // Stores the reward as well as returning it, so every call adds Pacoins again; the
        // double-reward path relies on that. For example, 3 stars on page 2 gives 3 * 2 * 3 = 18
        // Pacoins, and 0 stars gives none.
        int pacoins = starCount * page * 3;
        Preferences.getInstance().increment(Preferences.PreferenceKey.PACOIN, pacoins);
        return pacoins;
    }

    /**
     * Show the results of the game
     *
     * @param coveredPercentage the covered percentage that's displayed on the screen
     */
    public void showResults(int coveredPercentage) {
        // The overlay is shown before the level is stopped and before anything is built on it.
        super.showPauseOverlay(0.7f);

        gameScreen.getLevel().setStarted(false);

        // getStarRating, getPageForLevel and getLevelScore are all read from this same instance
        // later in the method.
        LevelManager levelManager = LevelManager.getInstance();
        // The star rating, page and score are all read after this update, so they come from
        // whatever it has just stored.
        levelManager.updateProgress(this.gameScreen.levelNumber, coveredPercentage);

        // Add the table-background panel
        final GameAssets.TextureGroup SCREEN = GameAssets.TextureGroup.GUI_2;
        final e panel = new e(game.resources.getRegion(SCREEN, "panel_wood.png"));
        // The panel is centred on center itself; the table below is 120 higher, and the star image
        // 400 higher.
        panel.g0(750.0f, 1200.0f);
        ActorAligner.centerActor(panel, center.a, center.b);
        fade.n0(panel);

        final e table = new e(game.resources.getRegion(SCREEN, "panel_table.png"));
        table.g0(650.0f, 900.0f);
        ActorAligner.centerActor(table, center.a, center.b + 120.0f);
        fade.n0(table);

        // Show the Pacoins tutorial on the first win
        if (Preferences.getInstance().getInt(Preferences.PreferenceKey.TUTORIAL_FIRST_WIN) == 0) {
            // Runs only while the TUTORIAL_FIRST_WIN value is 0.
            i.d.a(null);
            // Waits one second, then opens the Pacoins tutorial only if it is not already on
            // screen. A failed child lookup is printed and otherwise ignored.
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    try {
                        TutorialScene ts = getChild(TutorialScene.class);
                        if (!ts.visible) {
                            ts.showStep(TutorialScene.TutorialStep.WIN_PACOINS);
                        }
                    } catch (IllegalArgumentException iae) {
                        iae.printStackTrace();
                    }
                }
            }, 1.0f);
        }

        // Pick the star image from the star rating
        final int starRating = levelManager.getStarRating(this.gameScreen.levelNumber);
        // Assigned exactly once in every branch of the switch below, so the final local is always
        // set before use.
        final String starTextureName;
        // The texture numbering runs opposite to the rating: 3 stars uses star_1.png and 0 stars
        // uses star_4.png. Any rating outside 0 to 3 falls through to the no-star image.
        switch (starRating) {
            case 3:
                starTextureName = "star_1.png";
                break;
            case 2:
                starTextureName = "star_2.png";
                break;
            case 1:
                starTextureName = "star_3.png";
                break;
            default:
            case 0:
                starTextureName = "star_4.png";
                break;
        }

        starImage = new e(game.resources.getRegion(SCREEN, starTextureName));
        starImage.e0(0.8f);
        ActorAligner.centerActor(starImage, center.a, center.b + 400.0f);
        fade.n0(starImage);

        final e headerImage = new e(game.resources.getRegion(SCREEN, "panel_header_win.png"));
        headerImage.e0(1.3f);
        // The header is raised above center.b by panel.w() * panel.D() / 2, read after the panel's
        // g0 call has set its values.
        ActorAligner.centerActor(headerImage, center.a, center.b + panel.w() * panel.D() / 2);
        fade.n0(headerImage);

        h label = new h(TextStore.getInstance().getText("scene_win_1"), new h.a_2(game.resources.getFont(GameAssets.FontKey.LUCKIEST_GUY_48), Colors.DARK_GRAY));
        // Two columns sit 150 to either side of center.a: scene_win_1 and the covered percentage
        // on the left, scene_win_2 and the level score on the right. Their y values come from
        // starImage.I(), so the star must be centred before them.
        ActorAligner.centerActor(label, center.a - 150, starImage.I() - 30);
        fade.n0(label);

        // "100 %" is placeholder text; it is replaced once the real percentage is known.
        h percentLabel = new h("100 %", new h.a_2(game.resources.getFont(GameAssets.FontKey.LUCKIEST_GUY_92), Colors.BLUE));
        ActorAligner.centerActor(percentLabel, center.a - 150, starImage.I() - 100);
        fade.n0(percentLabel);

        label = new h(TextStore.getInstance().getText("scene_win_2"), new h.a_2(game.resources.getFont(GameAssets.FontKey.LUCKIEST_GUY_48), Colors.DARK_GRAY));
        ActorAligner.centerActor(label, center.a + 150, starImage.I() - 30);
        fade.n0(label);

        h scoreLabel = new h("100 %", new h.a_2(game.resources.getFont(GameAssets.FontKey.LUCKIEST_GUY_92), Colors.BLUE));
        ActorAligner.centerActor(scoreLabel, center.a + 150, starImage.I() - 100);
        fade.n0(scoreLabel);

        // Display the coin reward
        e image = new e(game.resources.getRegion(SCREEN, "coin.png"));
        image.g0(140.0f, 140.0f);
        // The first reward row sits 250 below starImage.I(), with the coin 100 left of centre and
        // the count 45 right of it.
        ActorAligner.centerActor(image, center.a - 100, starImage.I() - 250);
        fade.n0(image);

        // The reward is computed, and stored, here once. That same value is later shown again and
        // awarded again if the reward is doubled.
        final int pacoinReward = calculatePacoinReward(starRating,
                                                       levelManager.getPageForLevel(this.gameScreen.levelNumber));
        // Padded to three digits, so 7 shows as "007 %" and 100 as "100 %". The locale is fixed so
        // the device locale does not change the text.
        percentLabel.w0(String.format(Locale.FRANCE, "%03d", coveredPercentage) + " %");

        int score = LevelManager.getInstance().getLevelScore(this.gameScreen.levelNumber);
        scoreLabel.w0(String.format(Locale.FRANCE, "%03d", score) + " %");

        // Shows the value returned by the single calculatePacoinReward call above; for example, 3
        // stars on page 2 gives "x 18".
        winLabel = new h("x " + pacoinReward, new h.a_2(
                game.resources.getFont(GameAssets.FontKey.LUCKIEST_GUY_72), Colors.DARK_GRAY));
        ActorAligner.centerActor(winLabel, center.a + 45, starImage.I() - 250);
        fade.n0(winLabel);

        // Add a button that doubles the reward
        q.a_2 style = new q.a_2();
        // Only the font and the background region are set on this style; its other fields keep the
        // values from new q.a_2().
        style.p = game.resources.getFont(GameAssets.FontKey.LUCKIEST_GUY_36);
        style.a = new j(game.resources.getRegion(SCREEN, "yellow_btn.png"));

        final q button = new q(TextStore.getInstance().getText("double_reward"), style);
        button.g0(250.0f, 150.0f);
        ActorAligner.centerActor(button, center.a, starImage.I() - 430.0f);
        // The listener keeps the reward and the star rating from this moment so the doubled amount
        // matches the amount shown.
        button.k(new DoubleRewardClickListener(this, button, pacoinReward, starRating));
        fade.n0(button);

        // Add the menu buttons
        c.a.a.b0.a.b_2 menu = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(SCREEN, "restart.png")));
        menu.g0(150.0f, 150.0f);
        // The three navigation buttons share the y center.b - 420 and sit at -190, 0 and +190 from
        // center.a; each calls resumeParent before doing its own work.
        ActorAligner.centerActor(menu, center.a - 190.0f, center.b - 420.0f);
        menu.k(new c_2() {
            @Override
            public void l(f event, float x, float y) {
                resumeParent();
                gameScreen.n();
            }
        });
        fade.n0(menu);

        menu = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(SCREEN, "menu.png")));
        menu.g0(150.0f, 150.0f);
        ActorAligner.centerActor(menu, center.a, center.b - 420.0f);
        menu.k(new c_2() {
            @Override
            public void l(f event, float x, float y) {
                resumeParent();
                game.showScreen(game.levelGridScene,
                        MoveActions.createBounceAction(0.0f),
                        MoveActions.centerOf(game.levelGridScene.r0()), null, null);
            }
        });
        fade.n0(menu);

        menu = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(SCREEN, "next.png")));
        menu.g0(150.0f, 150.0f);
        ActorAligner.centerActor(menu, center.a + 190.0f, center.b - 420.0f);
        // No next level after level 54
        if (this.gameScreen.levelNumber + 1 > 54) {
            // A listener is attached only in the else branch, so at level 54 this button has none.
            // For example, level 53 gets a listener that prepares level 54.
            menu.i0(c.a.a.b0.a.i.disabled);
            menu.X(c.a.a.w.b_2.B);
        } else {
            menu.k(new c_2() {
                @Override
                public void l(f event, float x, float y) {
                    resumeParent();
                    // The next level number is set on preparingScene before showScreen switches to
                    // it.
                    game.preparingScene.setLevel(gameScreen.levelNumber + 1);
                    game.showScreen(game.preparingScene,
                            MoveActions.createBounceAction(0.0f),
                            MoveActions.centerOf(game.preparingScene.r0()), null, null);
                }
            });
        }
        fade.n0(menu);

        // Add the FAQ button
        menu = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(SCREEN, "faq.png")));
        menu.g0(150.0f, 150.0f);
        // Opens the same WIN_PACOINS step as the first-win timer, and only while the tutorial is
        // not already visible.
        menu.k(new c_2() {
            @Override
            public void l(f event, float x, float y) {
                try {
                    TutorialScene ts = getChild(TutorialScene.class);
                    if (!ts.visible) {
                        ts.showStep(TutorialScene.TutorialStep.WIN_PACOINS);
                    }
                } catch (IllegalArgumentException iae) {
                    iae.printStackTrace();
                }
            }
        });
        // Placed from r0().i() with y 120, not from center.
        ActorAligner.centerActor(menu, r0().i() - 120.0f, 120.0f);
        // Unlike the other widgets, this button is added straight to the screen instead of to the
        // fade group.
        Z(menu);

        // Show the thanks screen for finishing the last level
        if (this.gameScreen.levelNumber == 54) {
            i.d.a(null);
            // On a first win of level 54, this timer and the tutorial timer both fire after one
            // second. Unlike the tutorial lookups, this getChild call is not wrapped in a try.
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    getChild(ThanksScreen.class).enter();
                }
            }, 1.0f);
        }
    }

    /**
     * Clicking first asks for confirmation, then shows the rewarded ad. The reward is doubled only
     * when the ad reports success through onRewardEarned.
     */
    class DoubleRewardClickListener extends c_2 {

        final WinDialog winScreen;
        final q button;
        /**
         * Both values are fixed when the results are built: pacoinReward is only shown again,
         * while starRating is passed back into calculatePacoinReward.
         */
        final int pacoinReward;
        final int starRating;

        DoubleRewardClickListener(final WinDialog winScreen, final q button, int pacoinReward, int starRating) {
            this.winScreen = winScreen;
            this.button = button;
            this.pacoinReward = pacoinReward;
            this.starRating = starRating;
        }

        @Override
        public void l(f event, float x, float y) {
            // Ask for confirmation before showing the rewarded ad
            try {
                // A new RewardAdListener is built on every click, and through it a new
                // confirmation.
                ConfirmDialog cd = winScreen.getChild(ConfirmDialog.class);
                // A failed dialog lookup is printed and the click has no other effect.
                cd.buildConfirm("confirm_ad_rewards", new RewardAdListener(this));
            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();
            }
        }

        class RewardAdListener implements ConfirmListener {

            final DoubleRewardClickListener clickListener;

            RewardAdListener(DoubleRewardClickListener clickListener) {
                this.clickListener = clickListener;
            }

            @Override
            public void onYes() {
                // Watch the ad
                this.clickListener.winScreen.game.adService.showRewardedAd(new RewardedAdCallback(this));
            }

            @Override
            public void onNo() {
                // Nothing to do when declined
            }

            /**
             * onRewardEarned grants the reward, onAdDismissed plays a sound once the reward has been
             * granted, and onAdFailedToShow and onAdNotReady
             * show the error dialogs.
             */
            class RewardedAdCallback implements AdResultListener {

                /**
                 * The link back to the click listener, through which the callback reaches the
                 * screen, the button, the reward and the star rating.
                 */
                final RewardAdListener rewardAdListener;
                /**
                 * Set only in onRewardEarned, so the sound in onAdDismissed plays only after the extra Pacoins
                 * have been given.
                 */
                boolean rewarded;

                RewardedAdCallback(RewardAdListener rewardAdListener) {
                    this.rewardAdListener = rewardAdListener;
                    this.rewarded = false;
                }

                @Override
                public void onRewardEarned() {
                    // Remove the 'double the reward' button
                    rewardAdListener.clickListener.winScreen.fade.y0(rewardAdListener.clickListener.button);

                    // Show the extra reward
                    h label = new h("+", new h.a_2(
                            rewardAdListener.clickListener.winScreen.game.resources.getFont(GameAssets.FontKey.LUCKIEST_GUY_92), Colors.DARK_GRAY));
                    // The second reward row is drawn 100 units below the first row, which sits at
                    // 250 below the stars.
                    ActorAligner.centerActor(label, rewardAdListener.clickListener.winScreen.center.a + 45, rewardAdListener.clickListener.winScreen.starImage.I() - 350);
                    rewardAdListener.clickListener.winScreen.fade.n0(label);

                    e image = new e(
                            rewardAdListener.clickListener.winScreen.game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "coin.png"));
                    image.g0(140.0f, 140.0f);
                    // The second coin and its count sit at starImage.I() - 450, 200 below the
                    // first row at 250, with the plus between them at 350.
                    ActorAligner.centerActor(image, rewardAdListener.clickListener.winScreen.center.a - 100, rewardAdListener.clickListener.winScreen.starImage.I() - 450);
                    rewardAdListener.clickListener.winScreen.fade.n0(image);

                    // Shows the pacoinReward captured at click time, so the text matches the first
                    // row.
                    label = new h("x " + rewardAdListener.clickListener.pacoinReward, new h.a_2(
                            rewardAdListener.clickListener.winScreen.game.resources.getFont(GameAssets.FontKey.LUCKIEST_GUY_72), Colors.DARK_GRAY));
                    ActorAligner.centerActor(label, rewardAdListener.clickListener.winScreen.center.a + 45, rewardAdListener.clickListener.winScreen.starImage.I() - 450);
                    rewardAdListener.clickListener.winScreen.fade.n0(label);

                    // Award the Pacoins a second time
                    rewardAdListener.clickListener.winScreen.calculatePacoinReward(rewardAdListener.clickListener.starRating,
                            LevelManager.getInstance().getPageForLevel(rewardAdListener.clickListener.winScreen.gameScreen.levelNumber));
                    // Follows the second calculatePacoinReward call, which works the amount out
                    // again from starRating and the page instead of reusing pacoinReward; for
                    // example, 3 stars on page 2 stores another 18.
                    this.rewarded = true;
                }

                @Override
                public void onAdDismissed() {
                    // Without onRewardEarned having run, dismissing the ad plays no sound.
                    if (rewarded) {
                        rewardAdListener.clickListener.winScreen.game.resources.getSoundManager().playSound(SoundManager.SoundEffect.CHERRY, 1.0f);
                    }
                }

                /**
                 * Both failure callbacks leave the double-reward button in place, because only
                 * onRewardEarned removes it.
                 */
                @Override
                public void onAdFailedToShow() {
                    // Ad failed
                    rewardAdListener.clickListener.winScreen.getChild(OkDialog.class).buildDialog("ad_error");
                }

                @Override
                public void onAdNotReady() {
                    // Shows the "ad_not_ready" message instead of the "ad_error" message shown by
                    // onAdFailedToShow.
                    rewardAdListener.clickListener.winScreen.getChild(OkDialog.class).buildDialog("ad_not_ready");
                }
            }
        }
    }
}
