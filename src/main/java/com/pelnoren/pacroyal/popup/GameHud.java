/*
 * The on-screen display for a running level. buildHud creates the widgets once. Most of them are
 * placed by offsets from a top-centre point, which moves down on iOS, and some from the progress
 * bar. It also adds reward icons for the first repeatable reward group. updateHud is then called
 * every frame. It moves the bar toward the spell progress of each ready ActionBehavior and passes
 * that progress to the icons. It also refreshes the FPS, kill and timer text from the progress
 * component held by the ComponentRegistry singleton.
 */
package com.pelnoren.pacroyal.popup;

import c.a.a.b0.a.i;
import c.a.a.b0.a.k.h;
import c.a.a.b0.a.l.j;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.engine.EntityRegistry;
import com.pelnoren.pacroyal.b.h.entity.ActionBehavior;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Pair;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.reward.Reward;
import com.pelnoren.pacroyal.reward.RewardGroup;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.scene.GameScene;
import com.pelnoren.pacroyal.screen.StageScreen;
import com.pelnoren.pacroyal.ui.widgets.ArrowVisibilityToggle;
import com.pelnoren.pacroyal.ui.widgets.ProgressBar;
import com.pelnoren.pacroyal.ui.hud.HighlightableImage;
import com.pelnoren.pacroyal.ui.hud.LevelButton;
import com.pelnoren.pacroyal.ui.hud.ProgressWidget;
import com.pelnoren.pacroyal.ui.hud.TimerDisplay;

import java.util.ArrayList;

/**
 * Screen used when playing a level
 */
public class GameHud extends StageScreen {

    /**
     * Same object passed to super, kept here with its GameScene type.
     */
    private final GameScene gameState;

    private h scoreLabel;
    private h fpsLabel;
    private TimerDisplay timerDisplay;
    /**
     * Grows with each addItemIcons call and is never cleared here, so calling buildHud again keeps
     * the old icons as well.
     */
    private final ArrayList<HighlightableImage> itemViews = new ArrayList<>();
    private ProgressBar progressBar;

    public GameHud(PacRoyalGame game, GameScene scene) {
        super(game, scene);
        gameState = scene;
    }

    /**
     * Adds an icon for each reward along the progress bar.
     */
    private void addItemIcons(ArrayList<Reward> rewards) {
        for (Reward reward : rewards) {
            // Reward values are read on a 0–100 scale along the bar; for example, 50 gives 0.5, so
            // x = H() + G() * 0.5.
            float percent = reward.getValue() / 100;
            // position relative to progressbar
            float x = progressBar.H() + progressBar.G() * percent;
            // The region name is the reward name plus ".png" in the GAME group.
            c.a.a.b0.a.k.e icon = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GAME_2, reward.getName() + ".png"));
            icon.g0(100, 100);
            HighlightableImage item = new HighlightableImage(icon, reward.getValue());
            item.c0(x, progressBar.I() + progressBar.w() / 2);
            // The view is kept in itemViews so updateHud can reach it on every frame.
            itemViews.add(item);
            Z(item);
        }
    }

    /**
     * Must run before updateHud, which uses progressBar, fpsLabel, scoreLabel and timerDisplay;
     * until then they are null.
     */
    public void buildHud(ArrayList<RewardGroup> rewards) {
        // add up arrow
        f0();
        // a is half of r0().i() and b is r0().h(); the arrow, bar, timer and progress widget are
        // all placed by offsets from this point.
        Pair<Float, Float> center = new Vector2( r0().i() / 2, r0().h());
        // On iOS, every element placed from center sits 50 lower.
        if (game.platform == PacRoyalGame.Platform.IOS) {
            center.b -= 50;
        }
        c.a.a.b0.a.b_2 upImage = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "up.png"));
        upImage.c0(center.a - upImage.G() / 2, center.b - 200);
        Z(upImage);
        // add progress bar
        progressBar = new ProgressBar(
                game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "lb_background.png"),
                game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "lb_progress.png"),
                new Vector2(0.0f, -5.0f));
        // x is (r0().i() - progressBar.G()) / 2 - 20, for example (1080 - 600) / 2 - 20 = 220, and
        // y is 70 below center.b.
        progressBar.c0((r0().i() - progressBar.G()) / 2 - 20, center.b - 70);
        Z(progressBar);
        // add timer
        timerDisplay = new TimerDisplay(game);
        // The timer and the progress widget sit 150 to either side of center.a, both 135 below
        // center.b.
        timerDisplay.c0(center.a - 150, center.b - 135);
        Z(timerDisplay);
        // add progress widget
        c.a.a.b0.a.b_2 progressIcon = new ProgressWidget(game);
        progressIcon.c0(center.a + 150, center.b - 135);
        Z(progressIcon);
        // Level button
        c.a.a.b0.a.b_2 levelButton = new LevelButton(game, String.valueOf(gameState.levelNumber));
        // Level and pause buttons are placed from progressBar, so the bar must be positioned
        // before them.
        levelButton.c0(progressBar.H() - 70, center.b - 70);
        Z(levelButton);
        // Pause button
        c.a.a.b0.a.b_2 pauseButton = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "pause.png")));
        pauseButton.g0(100, 100);
        // x is progressBar.H() + progressBar.G() + 90, so the pause button moves with the bar's
        // placement.
        ActorAligner.centerActor(pauseButton, progressBar.H() + progressBar.G() + 90,  center.b - 80);
        pauseButton.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(c.a.a.b0.a.f event, float x, float y) {
                gameState.b();
            }
        });
        Z(pauseButton);
        // add arrows
        c.a.a.b0.a.b_2 arrowsToggle = new ArrowVisibilityToggle(game, gameState);
        // Fixed coordinates that do not come from center, so the iOS shift does not move this
        // toggle.
        arrowsToggle.c0(70, 100);
        Z(arrowsToggle);
        // FPS label, not added to the stage
        fpsLabel = new h("FPS: 60", new h.a_2(game.resources.getFont(GameAssets.FontKey.LUCKIEST_GUY_36), c.a.a.w.b_2.e));
        fpsLabel.i0(i.disabled);
        // Placed but never passed to Z; updateHud still sets its text on every frame.
        fpsLabel.c0(40, 150);
        // Add skull icon
        c.a.a.b0.a.b_2 image = new c.a.a.b0.a.k.e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "icon_death.png"));
        image.e0(0.4f);
        // Placed from r0().i() and a fixed 100, so the skull and score ignore center and the iOS
        // shift.
        ActorAligner.centerActor(image, r0().i() - 200, 100);
        Z(image);
        // Score counter
        scoreLabel = new h("0 / 0", new h.a_2(game.resources.getFont(GameAssets.FontKey.LUCKIEST_GUY_48), c.a.a.w.b_2.e));
        scoreLabel.i0(i.disabled);
        // Placed from the skull image, so it comes after that image is centered.
        scoreLabel.c0(image.H() + 100, image.I());
        Z(scoreLabel);
        // add item icons of the first matching reward group
        for (RewardGroup group: rewards) {
            // The break stops at the first repeatable group; when no group is repeatable, no icons
            // are added and itemViews stays empty.
            if (group.isRepeatable()) {
                addItemIcons(group.rewards);
                break;
            }
        }
    }

    public void updateHud(float deltaTime, EntityRegistry registry) {
        // super.s runs first on every frame, before the HUD values are set.
        super.s(deltaTime);
        // update progress bar from the action behaviour
        for (Entity pacman : registry.findByComponent(ActionBehavior.class)) {
            // Every ready entity updates the bar and the icons in turn, so when several are ready
            // the last one in iteration order sets the bar this frame.
            if (pacman.getComponent(ActionBehavior.class).isReady()) {
                // hit uses the same 0–100 scale as reward values, so hit / 100f lines the bar up
                // with the icons.
                float hit = pacman.getComponent(ActionBehavior.class).spells.getProgress();
                // gradual increase
                progressBar.setProgress(com.badlogic.gdx.math.MathUtils.f(progressBar.getProgress (), hit / 100f, 0.1f));
                // highlight items
                for (HighlightableImage item : itemViews) {
                    // Items get the raw 0–100 hit, the same units as the value they were built
                    // with.
                    item.updateHighlight(hit);
                }
            }
        }
        fpsLabel.w0("FPS: " + c.a.a.i.b.g());
        // set score
        scoreLabel.w0(ComponentRegistry.getInstance().progressComponent.kills +
                " / " + ComponentRegistry.getInstance().progressComponent.monsterTotal);
        // The kills, monster total, time and warning time all come from the ComponentRegistry
        // singleton, not from the registry argument.
        timerDisplay.updateTime(ComponentRegistry.getInstance()
                .progressComponent.getTimeMillis(), ComponentRegistry.getInstance().progressComponent.warningTime);
    }
}
