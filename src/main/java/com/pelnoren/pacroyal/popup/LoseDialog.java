/*
 * Builds the game-over popup shown over the game scene after a loss. It shows the cause, two
 * continue options, restart and menu buttons, a help button and a coin counter. showLoseDialog
 * pauses the level, lays the panels into the shared fade group and calls addContinueOptions. That
 * method reads the stored life flags and coin balance to decide which continue buttons get
 * listeners. Both continue paths revive the level through GameScene and call resumeParent before
 * the level starts. The ad path first goes through ConfirmDialog and then the ad service
 * callbacks.
 */
package com.pelnoren.pacroyal.popup;

import c.a.a.b0.a.f;
import c.a.a.b0.a.i;
import c.a.a.b0.a.k.h;
import c.a.a.b0.a.l.j;

import com.badlogic.gdx.utils.Timer;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.ads.AdResultListener;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.config.LevelManager;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.layout.MoveActions;
import com.pelnoren.pacroyal.loader.TextStore;
import com.pelnoren.pacroyal.scene.GameScene;
import com.pelnoren.pacroyal.screen.PauseScreen;
import com.pelnoren.pacroyal.screen.TutorialScene;
import com.pelnoren.pacroyal.screen.actor.ConfirmDialog;
import com.pelnoren.pacroyal.screen.actor.ConfirmListener;
import com.pelnoren.pacroyal.screen.actor.OkDialog;
import com.pelnoren.pacroyal.ui.widgets.CoinCounter;
import com.pelnoren.pacroyal.ui.widgets.LabeledButton;

/**
 * The fade group and the center point used for layout come from PauseScreen.
 */
public class LoseDialog extends PauseScreen {

    /**
     * Scene whose level is paused, revived, restarted or started by this dialog's buttons.
     */
    private final GameScene gameScreen;

    public LoseDialog(PacRoyalGame game, GameScene gameScreen) {
        super(game, gameScreen);
        this.gameScreen = gameScreen;
        // Registered here so getChild(Class) can find them later; the continue, help and
        // first-loss tutorial handlers all look these three up.
        addChildren(new OkDialog(game, this),
                new ConfirmDialog(game, this),
                new TutorialScene(game, this));
    }

    /**
     * Reads the three stored values once, when the dialog is built. A balance change while the
     * dialog is open does not change which buttons are active, and the click handlers do not check
     * again.
     */
    private void addContinueOptions(c.a.a.b0.a.e container, final LoseReason reason) {
        int newLifeAvailable = Preferences.getInstance().getInt(Preferences.PreferenceKey.NEW_LIFE_AVAILABLE);
        int newLifeAdAvailable = Preferences.getInstance().getInt(Preferences.PreferenceKey.NEW_LIFE_AD_AVAILABLE);
        final int pacoin = Preferences.getInstance().getInt(Preferences.PreferenceKey.PACOIN);

        // Coin price of a new life, capped at 99
        int coinReward = LevelManager.getInstance().getPageForLevel(gameScreen.levelNumber)
                * 3 * 6;
        // Worked example: page 3 gives 3 * 3 * 6 = 54 coins; page 6 gives 108, which is cut to 99.
        if (coinReward > 99) coinReward = 99;
        // Copied into a final local so the click handler can capture it; the same value is shown
        // on the label and later deducted.
        final int coins = coinReward;
        LabeledButton coinButton = new LabeledButton(game, "coin.png", "x " + coins);
        coinButton.g0(300, 180);
        coinButton.setIconScale(0.6f);
        coinButton.c0(center.a, center.b + 170);
        container.n0(coinButton);

        // Continuing is only offered after a death
        if (pacoin < coinReward
                || newLifeAvailable != 1
                || reason != LoseReason.DEATH || gameScreen.getLevel() == null) {

            // The button is tinted and gets no listener if coins are short, the paid continue is
            // used up (flag not 1), time ran out, or no level was loaded.
            coinButton.X(c.a.a.w.b_2.g);
        } else {
            coinButton.k(new c.a.a.b0.a.l.c_2() {
                @Override
                public void l(f event, float x, float y) {
                    // Clearing the flag first makes the coin button inert on every later lose
                    // dialog for as long as it stays 0; the shown price is then taken from the
                    // balance.
                    Preferences.getInstance().setInt(
                            Preferences.PreferenceKey.NEW_LIFE_AVAILABLE, 0);
                    Preferences.getInstance().decrement(
                            Preferences.PreferenceKey.PACOIN, coins);
                    // getLevel() was non-null when this listener was attached. Revive comes before
                    // resumeParent and startLevel so the level restarts in its revived state.
                    gameScreen.getLevel().revive();
                    resumeParent();
                    gameScreen.startLevel();
                }
            });

        }

        // Shows the stored ad-life counter as read when the dialog was built.
        LabeledButton energyButton = new LabeledButton(game, "energy.png", "x " + newLifeAdAvailable);
        energyButton.g0(300, 180);
        energyButton.setIconScale(0.6f);
        energyButton.c0(center.a, center.b - 60);
        container.n0(energyButton);
        // The count on the button is the stored counter. Zero or less, a loss by time, or no
        // loaded level leaves it inert.
        if (newLifeAdAvailable <= 0
                || reason != LoseReason.DEATH || gameScreen.getLevel() == null) {

            energyButton.X(c.a.a.w.b_2.g);
        } else {
            energyButton.k(new c.a.a.b0.a.l.c_2() {
                @Override
                public void l(f event, float x, float y) {
                    try {

                        // The ad offer needs a yes on the confirm dialog keyed confirm_ad_life;
                        // onNo leaves the lose dialog as it was.
                        getChild(ConfirmDialog.class).buildConfirm("confirm_ad_life", new ConfirmListener() {
                            @Override
                            public void onYes() {

                                // With no ad service there is no ad, and the level is revived and
                                // started at once.
                                if (game.adService != null) {
                                    game.adService.showRewardedAd(new AdResultListener() {

                                        @Override
                                        public void onRewardEarned() {
                                            // One rewarded ad uses one of the counted lives. Revive
                                            // does not start the level here; startLevel is only
                                            // called from onAdDismissed.
                                            Preferences.getInstance().decrement(Preferences.PreferenceKey.NEW_LIFE_AD_AVAILABLE, 1);
                                            resumeParent();
                                            gameScreen.getLevel().revive();
                                        }

                                        @Override
                                        public void onAdDismissed() {
                                            resumeParent();
                                            gameScreen.startLevel();
                                        }

                                        @Override
                                        public void onAdFailedToShow() {
                                            // On a failed or unready ad, nothing is decremented or
                                            // revived, and an OkDialog with the matching text key
                                            // appears over the lose dialog.
                                            getChild(OkDialog.class).buildDialog("ad_error");
                                        }

                                        @Override
                                        public void onAdNotReady() {
                                            getChild(OkDialog.class).buildDialog("ad_not_ready");
                                        }
                                    });

                                } else {
                                    resumeParent();
                                    gameScreen.getLevel().revive();
                                    gameScreen.startLevel();
                                }
                            }

                            @Override
                            public void onNo() {
                            }
                        });

                    } catch (IllegalArgumentException e) {
                        // An IllegalArgumentException from the child lookup or the confirm build
                        // is printed, and the tap does nothing more.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Entry point after a loss. The reason picks the heading text and decides whether the continue
     * buttons can be active.
     */
    public void showLoseDialog(LoseReason reason) {
        super.showPauseOverlay(0.7f);
        // Stops the level when one is loaded. With no level the dialog still shows, but both
        // continue buttons stay inert.
        if (gameScreen.getLevel() != null) gameScreen.getLevel().setStarted(false);
        GameAssets.TextureGroup tg = GameAssets.TextureGroup.GUI_2;

        c.a.a.b0.a.b_2 btnHelp = new c.a.a.b0.a.k.a_2(
                new j(game.resources.getRegion(tg, "faq.png")));
        btnHelp.g0(150, 150);
        btnHelp.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(f event, float x, float y) {
                try {
                    TutorialScene tutorialScene = getChild(TutorialScene.class);
                    // Tapping help while the tutorial is already up does not restart it.
                    if (!tutorialScene.visible) {
                        tutorialScene.showStep(TutorialScene.TutorialStep.LOSE);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
        ActorAligner.centerActor(btnHelp,
                r0().i() - 120,
                120);
        Z(btnHelp);
        c.a.a.b0.a.b_2 wood = new c.a.a.b0.a.k.e(game.resources.getRegion(tg, "panel_wood.png"));
        wood.g0(750, 1000);
        ActorAligner.centerActor(wood, center.a, center.b);
        fade.n0(wood);

        c.a.a.b0.a.b_2 main = new c.a.a.b0.a.k.e(game.resources.getRegion(tg, "panel_table.png"));
        main.g0(650, 700);
        ActorAligner.centerActor(main, center.a, center.b + 100);
        fade.n0(main);

        c.a.a.b0.a.b_2 lose;
        // TIME picks scene_lose_1; any other reason, here DEATH, picks scene_lose_2.
        if (reason == LoseReason.TIME) {
            lose = new h(
                    TextStore.getInstance().getText("scene_lose_1"),
                    new h.a_2(game.resources.getFont(GameAssets.FontKey.NORMAL_TEXT_48), c.a.a.w.b_2.i));
        } else {
            lose = new h(
                    TextStore.getInstance().getText("scene_lose_2"),
                    new h.a_2(game.resources.getFont(GameAssets.FontKey.NORMAL_TEXT_48), c.a.a.w.b_2.i));
        }
        ActorAligner.centerActor(lose, center.a, center.b + 330);
        lose.i0(i.disabled);
        fade.n0(lose);

        // The continue buttons go into the same fade group as the panels, placed relative to the
        // same center.
        addContinueOptions(fade, reason);

        c.a.a.b0.a.b_2 coinCounter = new CoinCounter(game);
        coinCounter.c0(120, 120);
        coinCounter.X(c.a.a.w.b_2.e);
        Z(coinCounter);

        c.a.a.b0.a.b_2 header = new c.a.a.b0.a.k.e(game.resources.getRegion(tg, "panel_header_lose.png"));
        header.e0(1.3f);
        // The header position is taken from the wood panel's values, so wood must be set up before
        // this call.
        ActorAligner.centerActor(header,
                center.a, center.b + wood.w() * wood.D() / 2);
        fade.n0(header);

        c.a.a.b0.a.b_2 restart = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(tg, "restart.png")));
        restart.g0(170, 170);
        ActorAligner.centerActor(restart, center.a - 150, center.b - 330);
        restart.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(f event, float x, float y) {
                // Each navigation button resumes the parent first, then acts on the game scene or
                // switches screens.
                resumeParent();
                gameScreen.n();
            }
        });
        fade.n0(restart);

        c.a.a.b0.a.b_2 menu = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(tg, "menu.png")));
        menu.g0(170, 170);
        ActorAligner.centerActor(menu, center.a + 150, center.b - 330);
        menu.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(f event, float x, float y) {
                resumeParent();
                game.showScreen(
                        game.levelGridScene,
                        MoveActions.createBounceAction(0),
                        MoveActions.centerOf(game.levelGridScene.r0()),
                        null, null);
            }
        });
        fade.n0(menu);

        // The bounce action is attached to fade only after every child is added, so the whole
        // group moves under one action.
        fade.j(MoveActions.createBounceAction(0));
        Z(fade);

        // Show the lose tutorial on the first loss
        if (Preferences.getInstance().getInt(Preferences.PreferenceKey.TUTORIAL_FIRST_LOSE) == 0) {
            c.a.a.i.d.a(null);
            // The half-second delay lets the popup appear before the tutorial. The visible check
            // prevents a second show if help was tapped in that window.
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    try {
                        TutorialScene tutorialScene = getChild(TutorialScene.class);
                        if (!tutorialScene.visible) {
                            tutorialScene.showStep(TutorialScene.TutorialStep.LOSE);
                        }
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
            }, 0.5f);

        }

    }

    /**
     * DEATH is the only reason that can enable continuing; TIME leaves only restart and menu
     * active.
     */
    public enum LoseReason {
        DEATH,
        TIME
    }
}
