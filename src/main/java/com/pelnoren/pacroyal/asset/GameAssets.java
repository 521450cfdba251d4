/*
 * Holds the game's fonts, an AtlasIndex per texture group and a SoundManager, and hands out
 * regions cut from atlas textures. The constructor records image paths for seven of the eight
 * groups. queueTextures passes those paths to assetManager.f0 and then records the GUI_1 path.
 * loadAtlases passes GUI_1 to f0, builds every AtlasIndex from its JSON file and calls q.
 * queueTextures has to run before loadAtlases, because loadAtlases reads the GUI_1 path from
 * texturePaths. getRegion and getInsetRegion need both the group's atlas and the texture that
 * assetManager.s returns for its path, and fall back to the GUI_1 "404.png" region when either
 * lookup misses.
 */
package com.pelnoren.pacroyal.asset;

import c.a.a.i;
import c.a.a.s.e;
import c.a.a.w.b_2;
import c.a.a.w.m;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.utils.Disposable;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.loader.AssetLoader;

import java.util.HashMap;

/**
 * Owns fonts, texture atlases and sounds for the game; dispose releases the asset manager, the
 * sound manager and the fonts.
 */
public class GameAssets implements Disposable {

    /**
     * Receives every texture path through f0; the region getters read textures back from it by
     * path with s, and dispose calls a on it.
     */
    private final e assetManager;
    /**
     * Group to image path. GUI_1 has no entry until queueTextures runs, so texturePaths.get(GUI_1)
     * returns null before that call.
     */
    private final HashMap<TextureGroup, String> texturePaths;
    private final HashMap<FontKey, BitmapFont> fonts;
    /**
     * Filled only by loadAtlases; until then every atlas lookup in the region getters returns
     * null.
     */
    private final HashMap<TextureGroup, AtlasIndex> atlases;
    private final SoundManager soundManager;

    public GameAssets(final PacRoyalGame game) {
        assetManager = new e();

        texturePaths = new HashMap<>();
        fonts = new HashMap<>();
        atlases = new HashMap<>();
        soundManager = new SoundManager(game);

        texturePaths.put(TextureGroup.GUI_2, "textures/gui_2.png");
        texturePaths.put(TextureGroup.TEXT_1, "textures/text_1.png");
        texturePaths.put(TextureGroup.TEXT_2, "textures/text_2.png");

        texturePaths.put(TextureGroup.GAME_1, "textures/game_1.png");
        texturePaths.put(TextureGroup.GAME_2, "textures/game_2.png");
        texturePaths.put(TextureGroup.GAME_3, "textures/game_3.png");
        texturePaths.put(TextureGroup.GAME_4, "textures/game_4.png");
    }

    /**
     * Builds six fonts from two TrueType files through one shared parameter object, changing only
     * size between generateFont calls. Each generator is disposed once its fonts exist, while the
     * fonts stay in the map until dispose.
     */
    public void loadFonts(){
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(i.e.b("fonts/LuckiestGuy.ttf"));
        // Keeps the d_3 value set for the first family so that the Roboto fonts below are
        // generated with the same value.
        b_2 fontColor = parameter.d_3 = b_2.e;
        parameter.size = 36;
        fonts.put(FontKey.LUCKIEST_GUY_36, generator.generateFont(parameter));
        parameter.size = 48;
        fonts.put(FontKey.LUCKIEST_GUY_48, generator.generateFont(parameter));
        parameter.size = 72;
        fonts.put(FontKey.LUCKIEST_GUY_72, generator.generateFont(parameter));
        parameter.size = 92;
        fonts.put(FontKey.LUCKIEST_GUY_92, generator.generateFont(parameter));
        // The first generator is released before the second one is created; the fonts it produced
        // are kept in the map and disposed in dispose.
        generator.dispose();

        generator = new FreeTypeFontGenerator(i.e.b("fonts/Roboto-Bold.ttf"));
        parameter.d_3 = fontColor;
        parameter.size = 36;
        fonts.put(FontKey.NORMAL_TEXT_36, generator.generateFont(parameter));
        parameter.size = 48;
        fonts.put(FontKey.NORMAL_TEXT_48, generator.generateFont(parameter));

        generator.dispose();
    }

    /**
     * Passes the seven constructor paths to f0 with m.class, in HashMap order rather than enum
     * order.
     */
    public void queueTextures(){
        for (String texturePath : texturePaths.values()) {
            assetManager.f0(texturePath, m.class);
        }

        // Recorded after the loop, so this call does not pass GUI_1 to f0; loadAtlases does that
        // itself.
        texturePaths.put(TextureGroup.GUI_1, "textures/gui_1.png");
    }

    @Override
    public void dispose() {
        // Fonts are disposed one by one because loadFonts builds them directly and never passes
        // them through assetManager.
        assetManager.a();
        soundManager.dispose();
        for (BitmapFont font : fonts.values()) font.dispose();
    }

    /**
     * Returns null for NORMAL_TEXT_60, because loadFonts never puts that key.
     */
    public BitmapFont getFont(FontKey fontKey){
        return fonts.get(fontKey);
    }

    /**
     * Creates a new n on each call, from the group's texture and the entry's x, y, width and
     * height. A missing atlas, a missing texture or an unknown name all lead to the "404.png"
     * lookup below.
     */
    public n getRegion(TextureGroup textureGroup, String textureName){
        AtlasIndex atlas = atlases.get(textureGroup);
        m texture = assetManager.s(texturePaths.get(textureGroup), m.class);

        if(atlas != null && texture != null){
            AtlasEntry atlasEntry = atlas.getRegion(textureName);
            if(atlasEntry != null){
                return new n(texture, atlasEntry.getX(), atlasEntry.getY(), atlasEntry.getWidth(), atlasEntry.getHeight());
            }
        }

        // Placeholder image for missing regions
        return getRegion(TextureGroup.GUI_1, "404.png");
    }

    // Same as getRegion, but shrunk by the inset on every side
    public n getInsetRegion(TextureGroup textureGroup, String textureName, int inset){
        // For example, an entry at x 10, y 20, 64 wide and 48 high with inset 4 gives a region at
        // 14, 24 that is 56 by 40. An inset of half the width or more gives a zero or negative
        // size, which is passed to n unchanged.
        AtlasIndex atlas = atlases.get(textureGroup);
        m texture = assetManager.s(texturePaths.get(textureGroup), m.class);

        if(atlas != null && texture != null){
            AtlasEntry atlasEntry = atlas.getRegion(textureName);
            if(atlasEntry != null){
                return new n(texture, atlasEntry.getX() + inset, atlasEntry.getY() + inset, atlasEntry.getWidth() - inset * 2, atlasEntry.getHeight() - inset * 2);
            }
        }

        // The fallback comes from plain getRegion, so it is not shrunk by the inset.
        return getRegion(TextureGroup.GUI_1, "404.png");
    }

    public SoundManager getSoundManager(){
        return soundManager;
    }

    public e getAssetManager() {
        return assetManager;
    }

    /**
     * Each group's atlas comes from AssetLoader.loadSpriteSheet, using that group's JSON file and
     * its recorded image path; a repeat call replaces the atlases from the earlier call.
     */
    public void loadAtlases(){
        assetManager.f0("textures/gui_1.png", m.class);

        atlases.put(TextureGroup.GUI_1, AssetLoader.loadSpriteSheet("textures/gui_1.json", texturePaths.get(TextureGroup.GUI_1)));
        atlases.put(TextureGroup.GUI_2, AssetLoader.loadSpriteSheet("textures/gui_2.json", texturePaths.get(TextureGroup.GUI_2)));

        atlases.put(TextureGroup.TEXT_1, AssetLoader.loadSpriteSheet("textures/text_1.json", texturePaths.get(TextureGroup.TEXT_1)));
        atlases.put(TextureGroup.TEXT_2, AssetLoader.loadSpriteSheet("textures/text_2.json", texturePaths.get(TextureGroup.TEXT_2)));

        atlases.put(TextureGroup.GAME_1, AssetLoader.loadSpriteSheet("textures/game_1.json", texturePaths.get(TextureGroup.GAME_1)));
        atlases.put(TextureGroup.GAME_2, AssetLoader.loadSpriteSheet("textures/game_2.json", texturePaths.get(TextureGroup.GAME_2)));
        atlases.put(TextureGroup.GAME_3, AssetLoader.loadSpriteSheet("textures/game_3.json", texturePaths.get(TextureGroup.GAME_3)));
        atlases.put(TextureGroup.GAME_4, AssetLoader.loadSpriteSheet("textures/game_4.json", texturePaths.get(TextureGroup.GAME_4)));

        // Called after every f0 call this class makes, both the ones made here and those from
        // queueTextures when it ran first.
        assetManager.q();
    }

    public void loadSounds(){
        soundManager.loadAudio();
    }

    /**
     * Keys for both texturePaths and atlases; loadAtlases reads a JSON file for each of the eight.
     */
    public enum TextureGroup {
        GUI_1, GUI_2, TEXT_1,
        TEXT_2, GAME_1, GAME_2,
        GAME_3, GAME_4
    }

    public enum FontKey {
        NORMAL_TEXT_36, NORMAL_TEXT_48, NORMAL_TEXT_60, LUCKIEST_GUY_36,LUCKIEST_GUY_48, LUCKIEST_GUY_72, LUCKIEST_GUY_92
    }
}
