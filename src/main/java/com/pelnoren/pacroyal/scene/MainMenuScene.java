/*
 * Builds the main menu: a background, a title and five image buttons whose listeners lead to the
 * level grid, the multiplayer scene, the credits or the skin shop, or flip the stored audio
 * setting. buildScene sets origin from MoveActions.centerOf, and the title and play button are
 * placed relative to it. The four smaller buttons sit 120 units in from the extremes given by
 * r0().i() and r0().h(). Most actors go to contentGroup, which gets a bounce action first; the
 * background goes through Z instead. The audio toggle rebuilds itself on each tap so that its
 * image and the sound manager follow the stored preference.
 */
package com.pelnoren.pacroyal.scene;

import c.a.a.b0.a.b_2;
import c.a.a.b0.a.f;
import c.a.a.b0.a.j.a_2;
import c.a.a.b0.a.k.e;
import c.a.a.b0.a.l.c_2;
import c.a.a.b0.a.l.j;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.asset.SoundManager;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.layout.MoveActions;
import com.pelnoren.pacroyal.layout.Preferences;

public class MainMenuScene extends ActorScreen {
    public MainMenuScene(PacRoyalGame game) {
        super(game);
    }

    /**
     * Reads the AUDIO_ACTIVE preference, applies it to the sound manager and picks a matching
     * image; zero means off and any other value counts as on. The listener only writes the
     * preference, then removes this toggle and calls this method again. That fresh call re-reads
     * the value and enables or disables sound. The value read here is captured as final, so a
     * toggle can only flip relative to its own snapshot, which is why it is replaced rather than
     * reused.
     */
    private void addAudioToggle(final Vector2 position) {
        final int audioActive = Preferences.getInstance().getInt(Preferences.PreferenceKey.AUDIO_ACTIVE);

        SoundManager soundManager = game.resources.getSoundManager();
        String soundName;

        if (audioActive == 0) {
            soundManager.setEnabled(false);
            soundName = "music_off.png";
        } else {
            soundManager.setEnabled(true);
            soundName = "music_on.png";
        }

        final c.a.a.b0.a.k.a_2 toggle = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, soundName)));
        toggle.g0(150.0f, 150.0f);

        ActorAligner.centerActor(toggle, position.a, position.b);

        toggle.k(new c_2() {
            @Override
            public void l(f event, float x, float y) {
                // Example: a stored 0 shows the off image; tapping stores 1, and the rebuilt
                // toggle reads 1, enables sound and shows the on image.
                if (audioActive == 0) {
                    Preferences.getInstance().setInt(Preferences.PreferenceKey.AUDIO_ACTIVE, 1);
                } else {
                    Preferences.getInstance().setInt(Preferences.PreferenceKey.AUDIO_ACTIVE, 0);
                }

                // Replace the toggle so it shows the new state
                contentGroup.y0(toggle);
                addAudioToggle(position);
            }
        });
        contentGroup.n0(toggle);
    }

    @Override
    public void buildScene() {
        // origin must be set before the title and play button, since both are offset from it: the
        // title 200 above and the play button 300 below.
        origin = MoveActions.centerOf(r0());
        contentGroup.j(MoveActions.createBounceAction(0));

        b_2 bg = new e(game.resources.getRegion(GameAssets.TextureGroup.GUI_1, "bg.png"));
        bg.e0(1.2f);
        // Unlike the other actors, the background is centered on half of r0().i() and r0().h()
        // rather than on origin, and it is added through Z rather than contentGroup.
        ActorAligner.centerActor(bg, r0().i() / 2, r0().h() / 2);
        Z(bg);

        b_2 title = new e(game.resources.getRegion(GameAssets.TextureGroup.GUI_1, "title.png"));
        title.e0(0.65f);
        ActorAligner.centerActor(title, origin.a, origin.b + 200);
        contentGroup.n0(title);

        b_2 playButton = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "play.png")));
        playButton.g0(350.0f, 350.0f);
        ActorAligner.centerActor(playButton, origin.a, origin.b - 300);
        playButton.k(new c_2() {
            @Override
            public void l(f event, float x, float y) {
                // The level grid is shown from a Runnable paired with the left slide of this
                // content. It then enters with its own left slide, starting from the offset given
                // by offsetToEdge.
                contentGroup.j(a_2.m(MoveActions.createSlideAction(MoveActions.Direction.LEFT, r0()),
                        a_2.k(new Runnable() {
                            @Override
                            public void run() {
                                game.showScreen(game.levelGridScene,
                                        MoveActions.createSlideAction(MoveActions.Direction.LEFT, game.levelGridScene.r0()),
                                        MoveActions.offsetToEdge(MoveActions.Direction.LEFT, game.levelGridScene.r0()),
                                        null,
                                        null);
                            }
                        })));
            }
        });
        contentGroup.n0(playButton);

        b_2 leaderButton = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "leader.png")));
        leaderButton.g0(150.0f, 150.0f);
        ActorAligner.centerActor(leaderButton, 120, 120);
        leaderButton.k(new c_2() {
            @Override
            public void l(f event, float x, float y) {
                // Unlike the other buttons, this one switches through game.d, with no transition
                // action or offset passed.
                game.d(game.multiPlayerScene);
            }
        });
        contentGroup.n0(leaderButton);

        b_2 aboutButton = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "about.png")));
        aboutButton.g0(150.0f, 150.0f);
        ActorAligner.centerActor(aboutButton, 120, r0().h() - 120);
        aboutButton.k(new c_2() {
            @Override
            public void l(f event, float x, float y) {
                // The credits scene enters with a bounce from its own center, matching how this
                // menu's content enters.
                game.showScreen(game.creditScene,
                        MoveActions.createBounceAction(0),
                        MoveActions.centerOf(game.creditScene.r0()),
                        null,
                        null);
            }
        });
        contentGroup.n0(aboutButton);

        b_2 shopButton = new c.a.a.b0.a.k.a_2(new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2, "shop.png")));
        shopButton.g0(150.0f, 150.0f);
        ActorAligner.centerActor(shopButton, r0().i() - 120, 120);
        shopButton.k(new c_2() {
            @Override
            public void l(f event, float x, float y) {
                // Uses the same bounce-in pattern as the credits, but the final argument is
                // game.mainMenuScene where the credits pass null.
                game.showScreen(game.skinShopScreen,
                        MoveActions.createBounceAction(0),
                        MoveActions.centerOf(game.skinShopScreen.r0()),
                        null,
                        game.mainMenuScene);
            }
        });
        contentGroup.n0(shopButton);

        // The toggle is added last, at the fourth corner; its position is kept so that each
        // rebuild lands at the same spot.
        addAudioToggle(new Vector2(r0().i() - 120, r0().h() - 120));
    }
}
