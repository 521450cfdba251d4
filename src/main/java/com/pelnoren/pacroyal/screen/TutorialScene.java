/*
 * Builds the pages of an in-game tutorial shown over a paused parent screen. Each page is drawn by
 * showStep: it calls showPauseOverlay, creates one panel actor, hands that panel to the page
 * method matching the TutorialStep, and for pages 1 to 7 adds a "n/7" counter label. Each page
 * method places its text, pictures and arrow buttons relative to the panel. Arrow listeners call
 * showStep again with the neighbouring step. Next buttons write a tutorial flag to Preferences,
 * call resumeParent and, when the parent is a GameScene, call startLevel.
 */
package com.pelnoren.pacroyal.screen;

import c.a.a.b0.a.b_2;
import c.a.a.b0.a.f;
import c.a.a.b0.a.i;
import c.a.a.b0.a.k.a_2;
import c.a.a.b0.a.k.e;
import c.a.a.b0.a.k.h;
import c.a.a.b0.a.l.j;

import com.badlogic.gdx.utils.Timer;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.scene.GameScene;
import com.pelnoren.pacroyal.loader.TextStore;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.ui.widgets.LabeledButton;
import com.pelnoren.pacroyal.skin.direction.PlayerDirectionPad;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Vector2;

/**
 * Relies on members inherited from PauseScreen: game for textures and fonts, fade as the container
 * every actor is passed to with n0, center as the panel anchor, parent, resumeParent and
 * showPauseOverlay.
 */
public class TutorialScene extends PauseScreen {

    // number of the current tutorial page, 0 when the page is not numbered
    private int step = 0;

    public TutorialScene(PacRoyalGame pacRoyalGame, StageScreen parent) {
        super(pacRoyalGame, parent);
    }

    /**
     * Page 6 of 7. The left arrow always leads to SHIELD. Whether the right-hand button closes the
     * tutorial or leads on to PORTAL depends on the TUTORIAL_GAME_PORTAL flag.
     */
    public void showBubbleStep(e panel) {
        // The second argument differs per page (0.5 to 0.8) while the first is always panel.C().
        // Every page method makes this call before reading panel values for panelCenter, so the
        // anchor reflects the panel after the call.
        panel.f0(panel.C(), 0.8f);

        // The anchor's first coordinate is panel.H() plus half of panel.G() * panel.C(), and its
        // second is panel.I() plus panel.w() * panel.D(). For example, H = 100, G = 800, C = 1
        // gives 100 + 400 = 500. Every page repeats this formula.
        Vector2 panelCenter = new Vector2(
                panel.H() + panel.G() * panel.C()/2,
                panel.I() + panel.w() * panel.D()
        );
        // The text key selects which page texts TextStore adds to fade, positioned from
        // panelCenter.
        TextStore.getInstance().addTextsToStage(game, fade, panelCenter, "tuto_bubble");

        // bubble
        b_2 bubble = new e(
                game.resources.getRegion(GameAssets.TextureGroup.GAME_1, "bubble (1).png"));
        bubble.e0(0.8f);
        // The bubble picture sits on the same first coordinate as the anchor, 330 below it in the
        // second argument.
        ActorAligner.centerActor(bubble, panelCenter.a, panelCenter.b - 330);
        bubble.i0(i.disabled);
        fade.n0(bubble);

        // monsters
        GridPos pos = new GridPos(0, 0);
        // This local is the column spacing of the monster grid, not the page number.
        int step = 200;
        int innerStep = 125;
        int offset = 150;
        // Six monsters are laid out in a 3 by 2 grid. pos.a counts columns and pos.b counts rows.
        // With offset 150, step 200 and innerStep 125, the columns land at anchor -150, +50 and
        // +250, and the rows at anchor -800 and -675.
        for (int index = 0; index < 6; index++) {
            String textureName = "red_monster_respawn (1)";
            switch (index) {
                case 0:
                    textureName = "red_monster_respawn (2)";
                    break;
                case 1:
                    textureName = "purple_monster_respawn (3)";
                    break;
                case 2:
                    textureName = "yellow_monster_respawn (4)";
                    break;
                case 3:
                    textureName = "green_monster_respawn (1)";
                    break;
                case 4:
                    textureName = "orange_monster_respawn (2)";
                    break;
                case 5:
                    textureName = "blue_monster_respawn (3)";
                    break;
            }
            b_2 monster = new e(
                    game.resources.getRegion(GameAssets.TextureGroup.GAME_4, textureName + ".png"));
            monster.e0(0.4f);
            // Only this page's monsters get the a0 and d0 calls; the monsters on the goal page
            // skip them.
            monster.a0(monster.G() * monster.C()/2, monster.w() * monster.D()/2);
            monster.d0(90);
            monster.i0(i.disabled);
            ActorAligner.centerActor(monster, panelCenter.a - offset + pos.a * step, panelCenter.b - 800 + pos.b * innerStep);
            fade.n0(monster);
            pos.a = pos.a + 1;
            // After the third monster (index 2), the column counter returns to 0 and the row
            // counter rises to 1, so indices 3 to 5 fill the second row.
            if (index == 2) {
                pos.a = 0;
                pos.b = pos.b + 1;
            }
        }

        // left button
        b_2 left = new a_2(
                new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_left.png"))
        );
        left.g0(150, 150);
        // Left arrows sit 150 in from panel.H(), and right or next buttons sit 150 in from
        // panel.H() + panel.G() * panel.C(). Both use panel.I() + 120 as the second argument. With
        // H = 100 and a span of 800, the left arrow is at 250 and the right one at 750.
        ActorAligner.centerActor(left, panel.H() + 150, panel.I() + 120);
        fade.n0(left);
        left.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(f event, float x, float y) {
                showStep(TutorialStep.SHIELD);
            }
        });

        // A stored value of 0 for the portal flag means the next button ends the tutorial here.
        // Any other value offers a right arrow to page 7 instead.
        if (Preferences.getInstance().getInt(Preferences.PreferenceKey.TUTORIAL_GAME_PORTAL) == 0) {
            // next button
            final a_2 next = new a_2(
                    new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_next.png"))
            );
            next.g0(150, 150);
            ActorAligner.centerActor(next, panel.H() + panel.G() * panel.C()- 150, panel.I() + 120);
            next.X(c.a.a.w.b_2.B);
            fade.n0(next);

            // The next button gets no listener until this task runs 0.5 s later, so a tap in the
            // first half second does nothing. The colour change from c.a.a.w.b_2.B to c.a.a.w.b_2.e
            // happens at the moment it becomes active.
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    next.k(new c.a.a.b0.a.l.c_2() {
                        @Override
                        public void l(f event, float x, float y) {
                            // The bubble flag is written before resumeParent. That value is what
                            // lets the shield page show its right arrow the next time the tutorial
                            // is opened.
                            Preferences.getInstance().setInt(Preferences.PreferenceKey.TUTORIAL_GAME_BUBBLE, 1);
                            resumeParent();
                            // startLevel is only called when the parent is a GameScene. Any other
                            // parent is just resumed.
                            if (parent instanceof GameScene) ((GameScene) parent).startLevel();
                        }
                    });
                    next.X(c.a.a.w.b_2.e);
                }
            }, 0.5f);

        } else {
            // right button
            b_2 right = new a_2(
                    new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_right.png"))
            );
            right.g0(150, 150);
            ActorAligner.centerActor(right, panel.H() + panel.G() * panel.C()- 150, panel.I() + 120);
            fade.n0(right);
            right.k(new c.a.a.b0.a.l.c_2() {
                @Override
                public void l(f event, float x, float y) {
                    // Once the portal flag is set, browsing continues to page 7 instead of ending
                    // here.
                    showStep(TutorialStep.PORTAL);
                }
            });
        }
    }

    /**
     * Page 1 of 7 has no left arrow. Its right-hand button either closes the tutorial or continues
     * to SPELL, depending on the TUTORIAL_GAME_INTRO flag.
     */
    public void showGoalStep(e panel) {
        panel.f0(panel.C(), 0.6f);

        // The intro flag is written by the player page's next button. While it is still 0, this
        // first page ends the tutorial straight away through a delayed next button.
        if (Preferences.getInstance().getInt(Preferences.PreferenceKey.TUTORIAL_GAME_INTRO) == 0) {
            // next button
            final a_2 next = new a_2(
                    new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_next.png"))
            );
            next.g0(150, 150);
            ActorAligner.centerActor(next, panel.H() + panel.G() * panel.C()- 150, panel.I() + 120);
            next.X(c.a.a.w.b_2.B);
            fade.n0(next);

            // libGDX Timer.schedule runs this task once, 0.5 seconds later. This is the same
            // delayed activation as on the bubble page.
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    next.k(new c.a.a.b0.a.l.c_2() {
                        @Override
                        public void l(f event, float x, float y) {
                            // On this path the goal page writes TUTORIAL_PREPARING_SCENE, not the
                            // intro flag it reads.
                            Preferences.getInstance().setInt(Preferences.PreferenceKey.TUTORIAL_PREPARING_SCENE, 1);
                            resumeParent();
                            if (parent instanceof GameScene) ((GameScene) parent).startLevel();
                        }
                    });
                    next.X(c.a.a.w.b_2.e);
                }
            }, 0.5f);
        } else {
            // right button
            b_2 right = new a_2(
                    new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_right.png"))
            );
            right.g0(150, 150);
            ActorAligner.centerActor(right, panel.H() + panel.G() * panel.C()- 150, panel.I() + 120);
            fade.n0(right);
            right.k(new c.a.a.b0.a.l.c_2() {
                @Override
                public void l(f event, float x, float y) {
                    // The right arrow leads to page 2.
                    showStep(TutorialStep.SPELL);
                }
            });
        }

        // monsters
        Vector2 panelCenter = new Vector2(
                panel.H() + panel.G() * panel.C()/2,
                panel.I() + panel.w() * panel.D()
        );
        // Unlike the other pages, the buttons are passed to fade before the text and the monsters.
        TextStore.getInstance().addTextsToStage(game, fade, panelCenter, "tuto_objectif");

        // The grid has the same 3 by 2 shape as the bubble page but tighter spacing. Columns land
        // at anchor -200, -20 and +160, and rows at anchor -600 and -500.
        GridPos pos = new GridPos(0, 0);
        int step = 180;
        int innerStep = 100;
        int offset = 200;
        for (int index = 0; index < 6; index++) {
            // Index 0 has no case, so the first monster keeps this initial texture name.
            String textureName = "red_monster (2)";
            switch (index) {
                case 1:
                    textureName = "purple_monster (2)";
                    break;
                case 2:
                    textureName = "yellow_monster (2)";
                    break;
                case 3:
                    textureName = "green_monster (2)";
                    break;
                case 4:
                    textureName = "orange_monster (2)";
                    break;
                case 5:
                    textureName = "blue_monster (2)";
                    break;
            }
            b_2 monster = new e(
                    game.resources.getRegion(GameAssets.TextureGroup.GAME_4, textureName + ".png"));
            monster.e0(0.4f);
            monster.i0(i.disabled);
            ActorAligner.centerActor(monster, panelCenter.a - offset + pos.a * step, panelCenter.b - 600 + pos.b * innerStep);
            fade.n0(monster);
            pos.a = pos.a + 1;
            if (index == 2) {
                pos.a = 0;
                pos.b = pos.b + 1;
            }
        }
    }

    /**
     * The lose page is unnumbered. It has no arrows, only a delayed next button that resumes the
     * parent without starting a level.
     */
    public void showLoseStep(e panel) {
        panel.f0(panel.C(), 0.8f);
        // The panel is centred again after panel.f0 so the anchor below is computed from the
        // re-centred panel. Only the lose and win-pacoins pages do this.
        ActorAligner.centerActor(panel, center.a, center.b);

        // Text
        Vector2 panelCenter = new Vector2(
                panel.H() + panel.G() * panel.C()/2,
                panel.I() + panel.w() * panel.D()
        );
        TextStore.getInstance().addTextsToStage(game, fade, panelCenter, "tuto_lose");

        // next button
        final a_2 next = new a_2(
                new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_next.png"))
        );
        next.g0(150, 150);
        ActorAligner.centerActor(next, panel.H() + panel.G() * panel.C()- 150, panel.I() + 120);
        next.X(c.a.a.w.b_2.B);
        fade.n0(next);

        // The amounts "x 18" and "x 1" are fixed strings. They are not read from any game state.
        b_2 coins = new LabeledButton(game, "coin.png", "x 18");
        coins.e0(0.7f);
        // These two actors are positioned with c0 at the anchor's first coordinate and offsets of
        // -320 and -700, rather than through ActorAligner.centerActor.
        coins.c0(panelCenter.a, panelCenter.b - 320);
        fade.n0(coins);

        b_2 energy = new LabeledButton(game, "energy.png", "x 1");
        energy.e0(0.7f);
        energy.c0(panelCenter.a, panelCenter.b - 700);
        fade.n0(energy);

        // The next listener, and the swap to c.a.a.w.b_2.e, only appear after the 0.5 second Timer
        // delay.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                next.k(new c.a.a.b0.a.l.c_2() {
                    @Override
                    public void l(f event, float x, float y) {
                        // Only the first-lose flag is written. startLevel is not called from this
                        // page.
                        Preferences.getInstance().setInt(Preferences.PreferenceKey.TUTORIAL_FIRST_LOSE, 1);
                        resumeParent();
                    }
                });
                next.X(c.a.a.w.b_2.e);
            }
        }, 0.5f);
    }

    /**
     * Page 4 of 7 always offers both arrows, back to PLAYER and on to SHIELD, with no preference
     * check.
     */
    public void showNewSpellStep(e panel) {
        panel.f0(panel.C(), 0.7f);

        Vector2 panelCenter = new Vector2(
                panel.H() + panel.G() * panel.C()/2,
                panel.I() + panel.w() * panel.D()
        );
        TextStore.getInstance().addTextsToStage(game, fade, panelCenter, "tuto_new_spell");

        // spell
        b_2 flame = new e(
                game.resources.getRegion(GameAssets.TextureGroup.GAME_2, "flame_ring_1 (1).png"));
        flame.e0(0.7f);
        // The flame, player and shield pictures are all centred on the same point, 600 below the
        // anchor. They are passed to fade in the order flame, player, shield.
        ActorAligner.centerActor(flame, panelCenter.a, panelCenter.b - 600);
        flame.i0(i.disabled);
        fade.n0(flame);

        b_2 red = new e(
                game.resources.getRegion(GameAssets.TextureGroup.GAME_4, "red_player (2).png"));
        red.e0(0.5f);
        ActorAligner.centerActor(red, panelCenter.a , panelCenter.b - 600);
        red.i0(i.disabled);
        fade.n0(red);

        b_2 shield = new e(
                game.resources.getRegion(GameAssets.TextureGroup.GAME_1, "shield (1).png")
        );
        shield.e0(0.7f);
        ActorAligner.centerActor(shield, panelCenter.a, panelCenter.b - 600);
        shield.i0(i.disabled);
        fade.n0(shield);

        // left button
        b_2 left = new a_2(
                new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_left.png"))
        );
        left.g0(150, 150);
        ActorAligner.centerActor(left, panel.H() + 150, panel.I() + 120);
        fade.n0(left);
        left.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(f event, float x, float y) {
                // The left arrow returns to page 3.
                showStep(TutorialStep.PLAYER);
            }
        });
        // right button
        b_2 right = new a_2(
                new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_right.png"))
        );
        right.g0(150, 150);
        ActorAligner.centerActor(right, panel.H() + panel.G() * panel.C()- 150, panel.I() + 120);
        fade.n0(right);
        right.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(f event, float x, float y) {
                // The right arrow moves on to page 5.
                showStep(TutorialStep.SHIELD);
            }
        });
    }

    /**
     * Page 3 of 7 shows the PlayerDirectionPad. The left arrow goes back to SPELL. The right-hand
     * button depends on the TUTORIAL_GAME_NEW_SPELL flag.
     */
    public void showPlayerStep(e panel) {
        panel.f0(panel.C(), 0.8f);

        Vector2 panelCenter = new Vector2(
                panel.H() + panel.G() * panel.C()/2,
                panel.I() + panel.w() * panel.D()
        );
        TextStore.getInstance().addTextsToStage(game, fade, panelCenter, "tuto_controls");

        // pad
        b_2 pad = new PlayerDirectionPad(game);
        // The pad is positioned with c0, 530 below the anchor, instead of through ActorAligner.
        pad.c0(panelCenter.a, panelCenter.b - 530);
        fade.n0(pad);

        // left button
        b_2 left = new a_2(
                new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_left.png"))
        );
        left.g0(150, 150);
        ActorAligner.centerActor(left, panel.H() + 150, panel.I() + 120);
        fade.n0(left);
        left.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(f event, float x, float y) {
                showStep(TutorialStep.SPELL);
            }
        });

        // While the new-spell flag is 0, this page ends the tutorial. This next button gets its
        // listener immediately, with no half-second delay.
        if (Preferences.getInstance().getInt(Preferences.PreferenceKey.TUTORIAL_GAME_NEW_SPELL) == 0) {
            b_2 next = new a_2(
                    new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_next.png"))
            );
            next.g0(150, 150);
            ActorAligner.centerActor(next, panel.H() + panel.G() * panel.C()- 150, panel.I() + 120);
            fade.n0(next);
            next.k(new c.a.a.b0.a.l.c_2() {
                @Override
                public void l(f event, float x, float y) {
                    // This writes TUTORIAL_GAME_INTRO, the flag the goal page reads to decide
                    // between its next button and its right arrow.
                    Preferences.getInstance().setInt(Preferences.PreferenceKey.TUTORIAL_GAME_INTRO, 1);
                    resumeParent();
                    if (parent instanceof GameScene) ((GameScene) parent).startLevel();
                }
            });
        } else {
            // right button
            b_2 right = new a_2(
                    new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_right.png"))
            );
            right.g0(150, 150);
            ActorAligner.centerActor(right, panel.H() + panel.G() * panel.C()- 150, panel.I() + 120);
            fade.n0(right);
            right.k(new c.a.a.b0.a.l.c_2() {
                @Override
                public void l(f event, float x, float y) {
                    // Once the new-spell flag is set, browsing continues to page 4.
                    showStep(TutorialStep.NEW_SPELL);
                }
            });
        }
    }

    /**
     * Page 7 of 7 is the last numbered page. It always shows a left arrow back to BUBBLE and a
     * delayed next button, with no preference check.
     */
    public void showPortalStep(e panel) {
        panel.f0(panel.C(), 0.5f);

        Vector2 panelCenter = new Vector2(
                panel.H() + panel.G() * panel.C()/2,
                panel.I() + panel.w() * panel.D()
        );
        TextStore.getInstance().addTextsToStage(game, fade, panelCenter, "tuto_portal");

        // left button
        b_2 left = new a_2(
                new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_left.png"))
        );
        left.g0(150, 150);
        ActorAligner.centerActor(left, panel.H() + 150, panel.I() + 120);
        fade.n0(left);
        left.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(f event, float x, float y) {
                showStep(TutorialStep.BUBBLE);
            }
        });

        // next button
        final a_2 next = new a_2(
                new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_next.png"))
        );
        next.g0(150, 150);
        ActorAligner.centerActor(next, panel.H() + panel.G() * panel.C()- 150, panel.I() + 120);
        next.X(c.a.a.w.b_2.B);
        fade.n0(next);

        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                next.k(new c.a.a.b0.a.l.c_2() {
                    @Override
                    public void l(f event, float x, float y) {
                        // The portal flag is written before resuming, so the bubble page shows a
                        // right arrow to this page on later visits.
                        Preferences.getInstance().setInt(Preferences.PreferenceKey.TUTORIAL_GAME_PORTAL, 1);
                        resumeParent();
                        if (parent instanceof GameScene) ((GameScene) parent).startLevel();
                    }
                });
                next.X(c.a.a.w.b_2.e);
            }
        }, 0.5f);
    }

    /**
     * Page 5 of 7. The left arrow leads back to NEW_SPELL. The TUTORIAL_GAME_BUBBLE flag decides
     * between a delayed next button and a right arrow to BUBBLE.
     */
    public void showShieldStep(e panel) {
        panel.f0(panel.C(), 0.65f);

        Vector2 panelCenter = new Vector2(
                panel.H() + panel.G() * panel.C()/2,
                panel.I() + panel.w() * panel.D()
        );
        TextStore.getInstance().addTextsToStage(game, fade, panelCenter, "tuto_shield");

        // shield
        b_2 shield = new e(
                game.resources.getRegion(GameAssets.TextureGroup.GAME_1, "shield (1).png"));
        shield.e0(0.8f);
        ActorAligner.centerActor(shield, panelCenter.a, panelCenter.b - 400);
        shield.i0(i.disabled);
        fade.n0(shield);

        // left button
        b_2 left = new a_2(
                new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_left.png"))
        );
        left.g0(150, 150);
        ActorAligner.centerActor(left, panel.H() + 150, panel.I() + 120);
        fade.n0(left);
        left.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(f event, float x, float y) {
                showStep(TutorialStep.NEW_SPELL);
            }
        });

        // A stored 0 for the bubble flag makes this page the end of the tutorial.
        if (Preferences.getInstance().getInt(Preferences.PreferenceKey.TUTORIAL_GAME_BUBBLE) == 0) {
            // next button
            final a_2 next = new a_2(
                    new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_next.png"))
            );
            next.g0(150, 150);
            ActorAligner.centerActor(next, panel.H() + panel.G() * panel.C()- 150, panel.I() + 120);
            next.X(c.a.a.w.b_2.B);
            fade.n0(next);

            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    next.k(new c.a.a.b0.a.l.c_2() {
                        @Override
                        public void l(f event, float x, float y) {
                            // This writes the new-spell flag that the player page reads, so the
                            // player page shows a right arrow on later visits.
                            Preferences.getInstance().setInt(Preferences.PreferenceKey.TUTORIAL_GAME_NEW_SPELL, 1);
                            resumeParent();
                            if (parent instanceof GameScene) ((GameScene) parent).startLevel();
                        }
                    });
                    next.X(c.a.a.w.b_2.e);
                }
            }, 0.5f);
        } else {
            // right button
            b_2 right = new a_2(
                    new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_right.png"))
            );
            right.g0(150, 150);
            ActorAligner.centerActor(right, panel.H() + panel.G() * panel.C()- 150, panel.I() + 120);
            fade.n0(right);
            right.k(new c.a.a.b0.a.l.c_2() {
                @Override
                public void l(f event, float x, float y) {
                    showStep(TutorialStep.BUBBLE);
                }
            });
        }
    }

    /**
     * Page 2 of 7 always offers both arrows, back to GOAL and on to PLAYER. It shows three spell
     * pictures and two pickups, each with a fixed point label.
     */
    public void showSpellStep(e panel) {
        panel.f0(panel.C(), 0.75f);

        Vector2 panelCenter = new Vector2(
                panel.H() + panel.G() * panel.C()/2,
                panel.I() + panel.w() * panel.D()
        );
        TextStore.getInstance().addTextsToStage(game, fade, panelCenter, "tuto_spell");

        // spells
        int offset = 230;
        // The three spells sit at anchor -230, 0 and +230 in the first argument, all 440 below the
        // anchor in the second.
        int offset2 = 440;
        b_2 spell1 = new e(game.resources.getRegion(GameAssets.TextureGroup.GAME_2, "flame_ring_1 (1).png"));
        spell1.e0(0.3f);
        ActorAligner.centerActor(spell1, panelCenter.a - offset, panelCenter.b - offset2);
        spell1.i0(i.disabled);
        fade.n0(spell1);

        b_2 l1 = new h("33 p", new h.a_2(game.resources.getFont(GameAssets.FontKey.NORMAL_TEXT_36), c.a.a.w.b_2.i));
        // The label position is read back from spell1 after it has been centred. Moving the label
        // line above the centering call would place it from the spell's earlier values. The first
        // argument is spell1.H() plus half of spell1.C() * spell1.G(), and the second is
        // spell1.I() + 20.
        ActorAligner.centerActor(l1, spell1.H() + spell1.C()*spell1.G()/2, spell1.I() + 20);
        l1.i0(i.disabled);
        fade.n0(l1);

        b_2 spell2 = new e(game.resources.getRegion(GameAssets.TextureGroup.GAME_2, "flame_ring_1 (2).png"));
        spell2.e0(0.3f);
        ActorAligner.centerActor(spell2, panelCenter.a, panelCenter.b - offset2);
        spell2.i0(i.disabled);
        fade.n0(spell2);

        b_2 l2 = new h("66 p", new h.a_2(game.resources.getFont(GameAssets.FontKey.NORMAL_TEXT_36), c.a.a.w.b_2.i));
        ActorAligner.centerActor(l2, spell2.H() + spell2.C()*spell2.G()/2, spell2.I() + 20);
        l2.i0(i.disabled);
        fade.n0(l2);

        b_2 spell3 = new e(game.resources.getRegion(GameAssets.TextureGroup.GAME_2, "flame_ring_1 (3).png"));
        spell3.e0(0.3f);
        ActorAligner.centerActor(spell3, panelCenter.a +offset, panelCenter.b - offset2);
        spell3.i0(i.disabled);
        fade.n0(spell3);

        b_2 l3 = new h("99 p", new h.a_2(game.resources.getFont(GameAssets.FontKey.NORMAL_TEXT_36), c.a.a.w.b_2.i));
        ActorAligner.centerActor(l3, spell3.H() + spell3.C()*spell3.G()/2, spell3.I() + 20);
        l3.i0(i.disabled);
        fade.n0(l3);

        // coins
        int coinOffset = 150;
        // The two pickups sit 150 either side of the anchor, 750 below it.
        int coinOffset2 = 750;
        b_2 coin1 = new e(game.resources.getRegion(GameAssets.TextureGroup.GAME_1, "pac.png"));
        coin1.e0(0.4f);
        ActorAligner.centerActor(coin1, panelCenter.a - coinOffset, panelCenter.b - coinOffset2);
        coin1.i0(i.disabled);
        fade.n0(coin1);

        b_2 l4 = new h("1 p", new h.a_2(game.resources.getFont(GameAssets.FontKey.NORMAL_TEXT_36), c.a.a.w.b_2.i));
        // Pickup labels are offset from the pickup's own values, 40 along the first argument and
        // 30 back along the second, instead of being centred like the spell labels.
        ActorAligner.centerActor(l4, coin1.H() + 40, coin1.I() - 30);
        l4.i0(i.disabled);
        fade.n0(l4);

        b_2 coin2 = new e(game.resources.getRegion(GameAssets.TextureGroup.GAME_1, "cherry.png"));
        coin2.e0(0.4f);
        ActorAligner.centerActor(coin2, panelCenter.a + coinOffset, panelCenter.b - coinOffset2);
        coin2.i0(i.disabled);
        fade.n0(coin2);

        b_2 l5 = new h("10 p", new h.a_2(game.resources.getFont(GameAssets.FontKey.NORMAL_TEXT_36), c.a.a.w.b_2.i));
        ActorAligner.centerActor(l5, coin2.H() + 40, coin2.I() - 30);
        l5.i0(i.disabled);
        fade.n0(l5);

        // left button
        b_2 left = new a_2(
                new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_left.png"))
        );
        left.g0(150, 150);
        ActorAligner.centerActor(left, panel.H() + 150, panel.I() + 120);
        fade.n0(left);

        // right button
        b_2 right = new a_2(
                new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_right.png"))
        );
        right.g0(150, 150);
        ActorAligner.centerActor(right, panel.H() + panel.G() * panel.C()- 150, panel.I() + 120);
        fade.n0(right);

        // Listeners are attached only after both arrows have been created and passed to fade. Left
        // leads to GOAL and right leads to PLAYER.
        left.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(f event, float x, float y) {
                showStep(TutorialStep.GOAL);
            }
        });
        right.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(f event, float x, float y) {
                showStep(TutorialStep.PLAYER);
            }
        });
    }

    /**
     * The win-pacoins page is unnumbered. It has no left arrow, and its only exit is the right
     * arrow to WIN_STARS.
     */
    public void showWinPacoinsStep(e panel) {
        panel.f0(panel.C(), 0.6f);
        // This repeats the centering from showStep after panel.f0, as the lose page does, before
        // the anchor is derived.
        ActorAligner.centerActor(panel, center.a, center.b);

        // Text
        Vector2 panelCenter = new Vector2(
                panel.H() + panel.G() * panel.C()/2,
                panel.I() + panel.w() * panel.D()
        );
        TextStore.getInstance().addTextsToStage(game, fade, panelCenter, "tuto_win");

        b_2 coins = new e(
                game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "coin.png"));
        coins.e0(0.7f);
        // The coin and shop pictures are centred on the anchor's first coordinate, at 320 and 650
        // below it.
        ActorAligner.centerActor(coins, panelCenter.a, panelCenter.b - 320);
        fade.n0(coins);

        b_2 shop = new e(
                game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "shop.png"));
        shop.e0(0.7f);
        ActorAligner.centerActor(shop, panelCenter.a, panelCenter.b - 650);
        fade.n0(shop);

        // right button
        b_2 right = new a_2(
                new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_right.png"))
        );
        right.g0(150, 150);
        ActorAligner.centerActor(right, panel.H() + panel.G() * panel.C()- 150, panel.I() + 120);
        fade.n0(right);
        right.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(f event, float x, float y) {
                showStep(TutorialStep.WIN_STARS);
            }
        });
    }

    /**
     * The win-stars page is unnumbered. It stacks time, star and coin pictures at 280, 580 and 880
     * below the anchor.
     */
    public void showWinStarsStep(e panel) {
        panel.f0(panel.C(), 0.8f);

        Vector2 panelCenter = new Vector2(
                panel.H() + panel.G() * panel.C()/2,
                panel.I() + panel.w() * panel.D()
        );
        TextStore.getInstance().addTextsToStage(game, fade, panelCenter, "tuto_stars");

        b_2 time = new e(
                game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "time.png"));
        time.e0(0.6f);
        ActorAligner.centerActor(time, panelCenter.a, panelCenter.b - 280);
        time.i0(i.disabled);
        fade.n0(time);

        b_2 star = new e(
                game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "star_1.png"));
        star.e0(0.5f);
        ActorAligner.centerActor(star, panelCenter.a, panelCenter.b - 580);
        star.i0(i.disabled);
        fade.n0(star);

        b_2 coins = new e(
                game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "coin.png"));
        coins.e0(0.7f);
        ActorAligner.centerActor(coins, panelCenter.a, panelCenter.b - 880);
        coins.i0(i.disabled);
        fade.n0(coins);

        // left button
        b_2 left = new a_2(
                new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_left.png"))
        );
        left.g0(150, 150);
        ActorAligner.centerActor(left, panel.H() + 150, panel.I() + 120);
        fade.n0(left);
        left.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(f event, float x, float y) {
                showStep(TutorialStep.WIN_PACOINS);
            }
        });

        // next button
        b_2 next = new a_2(
                new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "cartoon_next.png"))
        );
        next.g0(150, 150);
        ActorAligner.centerActor(next, panel.H() + panel.G() * panel.C()- 150, panel.I() + 120);
        fade.n0(next);
        // The listener is attached immediately, with no delay. Only the first-win flag is written,
        // and startLevel is not called.
        next.k(new c.a.a.b0.a.l.c_2() {
            @Override
            public void l(f event, float x, float y) {
                Preferences.getInstance().setInt(Preferences.PreferenceKey.TUTORIAL_FIRST_WIN, 1);
                resumeParent();
            }
        });
    }

    /**
     * Each call builds a whole page. It calls showPauseOverlay(0.4f), creates a fresh panel, and
     * the arrow listeners call it again for the next page.
     */
    public void showStep(TutorialStep tutorialStep) {
        super.showPauseOverlay(0.4f);

        // The panel is scaled with e0(0.85f), centred on center and passed to fade before the page
        // method runs. Every page method therefore starts from this state and adds its actors
        // after the panel.
        e panel = new e(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "panel_cartoon.png"));
        panel.e0(0.85f);
        ActorAligner.centerActor(panel, center.a, center.b);
        fade.n0(panel);

        // The counter is cleared first so that unnumbered pages leave it at 0 and get no counter
        // label.
        step = 0;
        switch (tutorialStep) {
            case GOAL:
                step = 1;
                showGoalStep(panel);
                break;
            case SPELL:
                step = 2;
                showSpellStep(panel);
                break;
            case PLAYER:
                step = 3;
                showPlayerStep(panel);
                break;
            case NEW_SPELL:
                step = 4;
                showNewSpellStep(panel);
                break;
            case SHIELD:
                step = 5;
                showShieldStep(panel);
                break;
            case BUBBLE:
                step = 6;
                showBubbleStep(panel);
                break;
            case PORTAL:
                step = 7;
                showPortalStep(panel);
                break;
            // LOSE, WIN_PACOINS and WIN_STARS keep step at 0. BONUS and STARS match no case, so
            // for them only the overlay and the bare panel are shown.
            case LOSE:
                showLoseStep(panel);
                break;
            case WIN_PACOINS:
                showWinPacoinsStep(panel);
                break;
            case WIN_STARS:
                showWinStarsStep(panel);
                break;
        }

        // The counter label is added after the page method has run. It therefore uses the panel
        // values after that page's panel.f0 call, and it sits midway between the arrows at
        // panel.I() + 120.
        if (step != 0) {
            h.a_2 labelStyle = new h.a_2(game.resources.getFont(GameAssets.FontKey.NORMAL_TEXT_36), c.a.a.w.b_2.i);
            // For SHIELD, step is 5, so the label reads the tuto_info_1 text followed by " : 5/7".
            b_2 info = new h(TextStore.getInstance().getText("tuto_info_1") + " : " + step + "/7", labelStyle);
            ActorAligner.centerActor(info, panel.H() + panel.G() * panel.C()/2, panel.I() + 120);
            info.i0(i.disabled);
            fade.n0(info);
        }
    }

    /**
     * Declaration order has no effect on page numbers; showStep assigns those. BONUS and STARS are
     * declared but have no page.
     */
    public enum TutorialStep {
        GOAL, BONUS, SPELL, SHIELD, STARS, PLAYER, NEW_SPELL, BUBBLE, PORTAL, LOSE, WIN_PACOINS, WIN_STARS
    }
}
