/*
 * Play button that starts the given level for a single RewardGroup whose skins and flame ring
 * rewards come from the stored skin preferences. The listener either starts the level at once or,
 * when AD_ACTIVE is 1, the counter passes 1 and an ad service exists, disables the button, resets
 * the counter and asks for an interstitial ad. Dismissed, failed and not-ready results then reach
 * startLevel through a 0.1 s Timer task. startLevel builds the group list, picks one of three
 * music tracks at random, then hands the level data to the game scene.
 */
package com.pelnoren.pacroyal.menu.button;

import c.a.a.b0.a.f;
import c.a.a.b0.a.l.c_2;

import com.badlogic.gdx.utils.Timer;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.ads.AdResultListener;
import com.pelnoren.pacroyal.reward.Reward;
import com.pelnoren.pacroyal.reward.RewardGroup;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.flamering.SizedFlameRing;
import com.pelnoren.pacroyal.asset.SoundManager;
import com.pelnoren.pacroyal.layout.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class PlayButton extends MenuButton {
    public PlayButton(PacRoyalGame game, int level) {
        super(game, "play.png");
        // Replaces the 150 by 150 size set by MenuButton, so the play image is drawn larger than
        // the other menu buttons.
        image.g0(180, 180);
        // The listener keeps this button and the level so that the delayed ad path can later start
        // the same level.
        k(new PlayClickListener(this, game, level));
    }

    /**
     * The list always holds exactly one group; the loop fills rewards and skins only for groups
     * whose isRepeatable is true, so a group reporting false would go out with those fields
     * untouched.
     */
    private ArrayList<RewardGroup> buildPlayerList() {
        ArrayList<RewardGroup> players = new ArrayList<RewardGroup>();
        players.add(new RewardGroup(1, "MIKA", true));
        for (RewardGroup player : players) {
            if (player.isRepeatable()) {
                player.rewards = buildSpellEffects();
                player.playerSkin = getPlayerSkin();
                player.hitSkin = getHitSkin();
                player.shiftingSkin = getShiftingSkin();
            }
        }
        return players;
    }

    /**
     * Any string other than the five listed keys falls through to default and yields 1, e.g.
     * SKIN_HIT_3 gives 3 and an unknown key gives 1. A null preference string makes the switch
     * throw NullPointerException, which startLevel does not catch, since buildPlayerList runs
     * before its try.
     */
    private int getHitSkin() {
        String skin = Preferences.getInstance().getString(Preferences.PreferenceKey.SKIN_HIT_SELECT);
        switch (skin) {
            case "SKIN_HIT_1":
            default:
                return 1;
            case "SKIN_HIT_2":
                return 2;
            case "SKIN_HIT_3":
                return 3;
            case "SKIN_HIT_4":
                return 4;
            case "SKIN_HIT_5":
                return 5;
        }
    }

    /**
     * Same mapping as getHitSkin for the shifting skin keys: SKIN_SHIFTING_1 to 5 give 1 to 5, and
     * anything else gives 1.
     */
    private int getShiftingSkin() {
        String skin = Preferences.getInstance().getString(Preferences.PreferenceKey.SKIN_SHIFTING_SELECT);
        switch (skin) {
            case "SKIN_SHIFTING_1":
            default:
                return 1;
            case "SKIN_SHIFTING_2":
                return 2;
            case "SKIN_SHIFTING_3":
                return 3;
            case "SKIN_SHIFTING_4":
                return 4;
            case "SKIN_SHIFTING_5":
                return 5;
        }
    }

    /**
     * Colors map in the order red, blue, purple, orange, green to 1 through 5; red and any unknown
     * key both give 1.
     */
    private int getPlayerSkin() {
        String skin = Preferences.getInstance().getString(Preferences.PreferenceKey.SKIN_PLAYER_SELECT);
        switch (skin) {
            case "SKIN_RED_PLAYER":
            default:
                return 1;
            case "SKIN_BLUE_PLAYER":
                return 2;
            case "SKIN_PURPLE_PLAYER":
                return 3;
            case "SKIN_ORANGE_PLAYER":
                return 4;
            case "SKIN_GREEN_PLAYER":
                return 5;
        }
    }

    /**
     * Builds three flame ring rewards, SMALL, MEDIUM and BIG, whose names differ only by the
     * suffix (1), (2) or (3). For example, with SKIN_SPELL_4 stored, the MEDIUM reward is named
     * flame_ring_4 (2).
     */
    private ArrayList<Reward> buildSpellEffects() {
        int skinNumber = 1;
        String skin = Preferences.getInstance().getString(Preferences.PreferenceKey.SKIN_SPELL_SELECT);
        switch (skin) {
            case "SKIN_SPELL_2":
                skinNumber = 2;
                break;
            case "SKIN_SPELL_3":
                skinNumber = 3;
                break;
            case "SKIN_SPELL_4":
                skinNumber = 4;
                break;
            case "SKIN_SPELL_5":
                skinNumber = 5;
                break;
            case "SKIN_SPELL_1":
            default:
                //noinspection UnusedAssignment
                skinNumber = 1;
                break;
        }
        // One list is shared by all three rewards, and each apply turns it into a String array for
        // the ring it creates.
        final List<String> targets = Arrays.asList("PLAYER", "MONSTER", "CHERRY", "PAC", "FIRE_BALL", "BOMB", "BLOB");
        ArrayList<Reward> result = new ArrayList<Reward>();
        result.add(new Reward(Reward.Size.SMALL, "flame_ring_" + skinNumber + " (1)") {
            @Override
            public void apply(Entity e) {
                // Adds the ring to the level of the entity the reward is applied to, built from
                // that entity, this reward's size and name and the target list.
                e.getLevel().addEntity(new SizedFlameRing(e, size, name, targets.toArray(new String[0])));
            }
        });
        result.add(new Reward(Reward.Size.MEDIUM, "flame_ring_" + skinNumber + " (2)") {
            @Override
            public void apply(Entity e) {
                e.getLevel().addEntity(new SizedFlameRing(e, size, name, targets.toArray(new String[0])));
            }
        });
        result.add(new Reward(Reward.Size.BIG, "flame_ring_" + skinNumber + " (3)") {
            @Override
            public void apply(Entity e) {
                e.getLevel().addEntity(new SizedFlameRing(e, size, name, targets.toArray(new String[0])));
            }
        });
        return result;
    }

    final void startLevel(int level) {
        ArrayList<RewardGroup> rewardGroups = buildPlayerList();
        SoundManager.MusicTrack track = SoundManager.MusicTrack.MUSIC_1;
        Random random = new Random();
        // nextInt(3) + 1 yields 1, 2 or 3 with equal chance, which pick MUSIC_1, MUSIC_2 or
        // MUSIC_3.
        switch (random.nextInt(3) + 1) {
            case 1:
                track = SoundManager.MusicTrack.MUSIC_1;
                break;
            case 2:
                track = SoundManager.MusicTrack.MUSIC_2;
                break;
            case 3:
                track = SoundManager.MusicTrack.MUSIC_3;
                break;
            default:
                break;
        }
        // The old track is stopped, the chosen one started with 0.3f and then paused at once, so
        // it is set up but not playing when the scene is handed over.
        game.resources.getSoundManager().stopMusic();
        game.resources.getSoundManager().startMusic(track, 0.3f);
        game.resources.getSoundManager().pauseMusic();
        // If the setup throws NullPointerException, the main menu is shown instead of the
        // level.
        try {
            game.gameScene.setLevelData(level, rewardGroups);
            game.d(game.gameScene);
        } catch (NullPointerException e) {
            e.printStackTrace();
            game.d(game.mainMenuScene);
        }
    }

    /**
     * The listener keeps references to the button, the game and the level so the nested AdCallback
     * and its timer tasks can reach startLevel through them.
     */
    class PlayClickListener extends c_2 {
        final PlayButton playButton;
        final PacRoyalGame game;
        final int level;

        PlayClickListener(PlayButton playButton, PacRoyalGame game, int level) {
            this.playButton = playButton;
            this.game = game;
            this.level = level;
        }

        @Override
        public void l(f event, float x, float y) {
            // An ad is shown only when AD_ACTIVE is 1, the count returned by increment exceeds 1
            // and an ad service exists.
            int activeAds = Preferences.getInstance().getInt(Preferences.PreferenceKey.AD_ACTIVE);
            if (activeAds == 1) {
                int times = Preferences.getInstance().increment(Preferences.PreferenceKey.AD_COUNT, 1);
                if (times > 1 && game.adService != null) {
                    playButton.setEnabled(false);
                    // Setting AD_COUNT back to 0 means the count returned by increment must pass 1
                    // again before the next ad; if increment adds to the stored value, clicks go:
                    // 1 starts the level, 2 shows an ad and resets, then 1 starts again.
                    Preferences.getInstance().setInt(Preferences.PreferenceKey.AD_COUNT, 0);
                    game.adService.showInterstitialAd(new AdCallback(this));
                    // Returning here leaves the start of the level to AdCallback, so the level
                    // starts only once the ad service reports a result.
                    return;
                }
            }
            playButton.startLevel(level);
        }

        class AdCallback implements AdResultListener {
            final PlayClickListener playClickListener;

            AdCallback(PlayClickListener playClickListener) {
                this.playClickListener = playClickListener;
            }

            @Override
            public void onRewardEarned() {
            }

            /**
             * Dismissed, failed and not ready all lead to the same start of the level, each delayed by
             * 0.1 s on the libGDX Timer instead of running inside the callback.
             */
            @Override
            public void onAdDismissed() {
                Timer.schedule(new AfterAdDismissedTask(this), 0.1f);
            }

            @Override
            public void onAdFailedToShow() {
                Timer.schedule(new AfterAdFailTask(this), 0.1f);
            }

            @Override
            public void onAdNotReady() {
                Timer.schedule(new AfterAdNotReadyTask(this), 0.1f);
            }

            class AfterAdNotReadyTask extends Timer.Task {
                final AdCallback adCallback;

                AfterAdNotReadyTask(AdCallback adCallback) {
                    this.adCallback = adCallback;
                }

                @Override
                public void run() {
                    // Each of the three tasks reads the button and the level through the
                    // AdCallback and its PlayClickListener, so they all start the same level the
                    // click asked for.
                    adCallback.playClickListener.playButton.startLevel(adCallback.playClickListener.level);
                }
            }

            class AfterAdFailTask extends Timer.Task {
                final AdCallback adCallback;

                AfterAdFailTask(AdCallback adCallback) {
                    this.adCallback = adCallback;
                }

                @Override
                public void run() {
                    adCallback.playClickListener.playButton.startLevel(adCallback.playClickListener.level);
                }
            }

            class AfterAdDismissedTask extends Timer.Task {
                final AdCallback adCallback;

                AfterAdDismissedTask(AdCallback adCallback) {
                    this.adCallback = adCallback;
                }

                @Override
                public void run() {
                    adCallback.playClickListener.playButton.startLevel(adCallback.playClickListener.level);
                }
            }
        }
    }
}
