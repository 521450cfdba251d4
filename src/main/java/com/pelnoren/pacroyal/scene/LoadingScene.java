/*
 * buildScene starts loading atlases, fonts, textures and texts, then lays out a background, a
 * progress bar, a loading label and a title. Each frame, s moves the bar's progress toward the
 * asset manager's reported value. Once the manager reports done and the bar reads at least 0.99,
 * it loads sounds, sets default preferences, starts MUSIC_1 and switches to mainMenuScene.
 */
package com.pelnoren.pacroyal.scene;

import c.a.a.b0.a.b_2;
import c.a.a.b0.a.k.e;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.k;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.asset.SoundManager;
import com.pelnoren.pacroyal.layout.ActorAligner;
import com.pelnoren.pacroyal.layout.MoveActions;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.loader.AssetLoader;
import com.pelnoren.pacroyal.ui.widgets.ProgressBar;

/**
 * First scene: queues assets and texts, shows progress, then moves to the main menu.
 */
public class LoadingScene extends ActorScreen {
    private ProgressBar progressBar;

    public LoadingScene(PacRoyalGame gameContext){
        super(gameContext);
    }

    private void buildLayout(){
        // origin is taken from centerOf(r0()), and the title below is placed 200 above it.
        origin = MoveActions.centerOf(r0());

        b_2 bg = new e(game.resources.getRegion(GameAssets.TextureGroup.GUI_1,"bg.png"));
        bg.e0(1.2f);
        ActorAligner.centerActor(bg, r0().i() / 2f, r0().h() / 2f);
        Z(bg);

        progressBar = new ProgressBar(game.resources.getRegion(GameAssets.TextureGroup.GUI_1,"lbBg.png"),
                game.resources.getRegion(GameAssets.TextureGroup.GUI_1,"lbProgress.png"),
                new Vector2(10f, 5f));
        progressBar.e0(0.5f);
        // The bar's x is half of r0().i() minus progressBar.G(), with y fixed at 200. The load
        // label is then centred at H() plus half G() and 100 above I(), so it follows the bar's
        // position.
        progressBar.c0((r0().i() - progressBar.G()) / 2f , 200f);
        Z(progressBar);

        b_2 load = new e(game.resources.getRegion(GameAssets.TextureGroup.GUI_1,"load.png"));
        load.e0(0.6f);
        ActorAligner.centerActor(load, progressBar.H() + progressBar.G() / 2f, progressBar.I() + 100f);
        Z(load);

        b_2 title = new e(game.resources.getRegion(GameAssets.TextureGroup.GUI_1,"title.png"));
        title.e0(0.65f);
        ActorAligner.centerActor(title, origin.a, origin.b + 200f);
        Z(title);
    }

    private void loadAssets(){
        game.resources.loadAtlases();
        game.resources.loadFonts();
        game.resources.queueTextures();

        // Texts for a fallback language are loaded first, then those for game.language. For "fr",
        // both calls load fr.json; an unsupported value such as "de" loads en.json and then
        // de.json.
        String language = "en";
        switch(game.language){
            case "en":
            case "fr":
            case "es":
                language = game.language;
                break;
            default:
                // only supported languages are 'en', 'fr', 'es', default is 'en'
                break;
        }
        //default language
        AssetLoader.loadTexts("data/text/"+ language +".json");
        // actual language
        AssetLoader.loadTexts("data/text/"+ game.language +".json");
    }

    @Override
    public void buildScene(){
        // Assets are requested before the layout asks game.resources for its regions.
        loadAssets();
        buildLayout();
    }

    @Override
    public void s(float delta){
        super.s(delta);

        // The bar's new progress is MathUtils.f of its current value, the asset manager's Y() and
        // 0.1f, recomputed on every frame after super.s.
        progressBar.setProgress(MathUtils.f(progressBar.getProgress(), game.resources.getAssetManager().Y(), 0.1f));
        try{
            // The hand-off needs both n0() to be true and the bar to be at 0.99 or more, checked
            // on every call to s. An exception of type k raised in this block is only printed.
            if(game.resources.getAssetManager().n0() && progressBar.getProgress() >= 0.99f){
                game.resources.loadSounds();
                Preferences.getInstance().initDefaults();
                game.resources.getSoundManager().startMusic(SoundManager.MusicTrack.MUSIC_1, 0.3f);
                game.d(game.mainMenuScene);
            }
        }
        catch(k e){
            e.printStackTrace();
        }
    }
}
