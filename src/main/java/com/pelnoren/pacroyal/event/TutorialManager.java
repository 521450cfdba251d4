/*
 * Picks at most one pending tutorial step when built, based on the level number and which tutorial
 * preference flags are still 0, then advances it from update. Timed steps fire once elapsed
 * exceeds 300 (5 × 60) in the units of delta. The spell step fires once the active player's spell
 * progress reaches the first reward's value. Firing sets world.state to the matching tutorial
 * state and then either clears the step or, for the intro, moves on to the spell step, so each
 * step fires at most once per manager. Preferences are only read here.
 */
package com.pelnoren.pacroyal.event;

import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.b.h.entity.ActionBehavior;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.reward.Reward;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.layout.Preferences;

public class TutorialManager {

    /**
     * Internal progress markers; a null step means nothing is left to show on this level.
     */
    private enum TutorialStep {
        TUTO_INTRO,
        TUTO_NEW_SPELL,
        TUTO_BUBBLE,
        TUTO_PORTAL
    }

    private final GameWorld world;
    private TutorialStep step = null;

    /**
     * Time added up since the current step began; it goes back to 0 whenever a step fires.
     */
    private float elapsed = 0f;

    public TutorialManager(GameWorld game) {
        this.world = game;

        // On level 1 the spell step is chosen only when the intro flag is already nonzero. Levels
        // 7 and 8 each have a single step, and any other level leaves step null.
        if (game.getLevelData().levelNumber == 1) {
            if (Preferences.getInstance().getInt(Preferences.PreferenceKey.TUTORIAL_GAME_INTRO) == 0) {
                step = TutorialStep.TUTO_INTRO;
            } else if (Preferences.getInstance().getInt(Preferences.PreferenceKey.TUTORIAL_GAME_NEW_SPELL) == 0) {
                step = TutorialStep.TUTO_NEW_SPELL;
            }
        } else if (game.getLevelData().levelNumber == 7) {
            if (Preferences.getInstance().getInt(Preferences.PreferenceKey.TUTORIAL_GAME_BUBBLE) == 0) {
                step = TutorialStep.TUTO_BUBBLE;
            }
        } else if (game.getLevelData().levelNumber == 8) {
            if (Preferences.getInstance().getInt(Preferences.PreferenceKey.TUTORIAL_GAME_PORTAL) == 0) {
                step = TutorialStep.TUTO_PORTAL;
            }
        }
    }

    public void update(float delta) {
        if (step != null) {
            elapsed += delta;

            switch (step) {
                case TUTO_NEW_SPELL:
                    Entity flag = Entities.findActivePlayer(world.getEntityManager());
                    // Guards against both a missing player and an empty reward list, so get(0)
                    // below cannot fail.
                    if (flag != null && !flag.getComponent(ActionBehavior.class).spells.getRewards().isEmpty()) {
                        Reward metric = flag.getComponent(ActionBehavior.class).spells.getRewards().get(0);
                        if (flag.getComponent(ActionBehavior.class).spells.getProgress() >= metric.getValue()) {
                            world.state = GameWorld.GameState.TUTO_NEW_SPELL;
                            step = null;
                            elapsed = 0f;
                        }
                    }
                    break;
                case TUTO_INTRO:
                    if (elapsed > 5.0f * 60f) {
                        world.state = GameWorld.GameState.TUTO_START;
                        step = TutorialStep.TUTO_NEW_SPELL;
                        elapsed = 0f;
                    }
                    break;
                case TUTO_BUBBLE:
                    if (elapsed > 5.0f * 60f) {
                        world.state = GameWorld.GameState.TUTO_BUBBLE;
                        step = null;
                        elapsed = 0f;
                    }
                    break;
                case TUTO_PORTAL:
                    if (elapsed > 5.0f * 60f) {
                        world.state = GameWorld.GameState.TUTO_PORTAL;
                        step = null;
                        elapsed = 0f;
                    }
                    break;
            }

        }
    }

}
