/*
 * Loads music tracks and sound effects from fixed paths and plays them, and the enabled flag gates
 * startMusic, resumeMusic and playSound. loadAudio must run before any playback. It fills musics
 * with i.c.m results for every track, then, depending on game.platform, fills either androidSounds
 * through i.c.m or desktopSounds through i.c.e for every effect. currentMusic is the only track
 * that pauseMusic, resumeMusic and stopMusic act on, and startMusic replaces it. dispose calls a
 * on every loaded track and on the effect map that matches the platform.
 */
package com.pelnoren.pacroyal.asset;

import c.a.a.i;

import com.badlogic.gdx.utils.Disposable;

import com.pelnoren.pacroyal.PacRoyalGame;

import java.util.HashMap;

public class SoundManager implements Disposable {

    /**
     * Its platform field is read on every load, play and dispose, so every call uses the same
     * effect map as long as the platform stays the same.
     */
    private final PacRoyalGame game;
    private final HashMap<MusicTrack, String> musicPaths;
    private final HashMap<MusicTrack, c.a.a.t.a_2> musics;

    private final HashMap<SoundEffect, String> soundPaths;
    /**
     * Only one of these two maps is filled, chosen by game.platform in loadAudio; the other stays
     * empty.
     */
    private final HashMap<SoundEffect, c.a.a.t.a_2> androidSounds;
    private final HashMap<SoundEffect, c.a.a.t.b_2> desktopSounds;

    /**
     * Stays null until the first startMusic made while enabled; pauseMusic, resumeMusic and
     * stopMusic do nothing while it is null.
     */
    private c.a.a.t.a_2 currentMusic;
    /**
     * Starts true. While false, startMusic and playSound return without acting and resumeMusic
     * skips C, but pauseMusic and stopMusic still act.
     */
    private boolean enabled = true;

    public SoundManager(PacRoyalGame game){
        this.musicPaths = new HashMap<>();
        this.musics = new HashMap<>();
        this.soundPaths = new HashMap<>();
        this.androidSounds = new HashMap<>();
        this.desktopSounds = new HashMap<>();

        this.game = game;

        musicPaths.put(MusicTrack.MUSIC_1, "audio/musics/music.mp3");
        musicPaths.put(MusicTrack.MUSIC_2, "audio/musics/music_2.mp3");
        musicPaths.put(MusicTrack.MUSIC_3, "audio/musics/music_3.mp3");

        soundPaths.put(SoundEffect.LOSE, "audio/sounds/lose.mp3");
        soundPaths.put(SoundEffect.WIN, "audio/sounds/win.mp3");
        soundPaths.put(SoundEffect.TRANSITION, "audio/sounds/transition.mp3");
        soundPaths.put(SoundEffect.POP_1, "audio/sounds/pop1.mp3");
        soundPaths.put(SoundEffect.POP_2, "audio/sounds/pop2.mp3");
        soundPaths.put(SoundEffect.RESPAWN, "audio/sounds/respawn.mp3");
        soundPaths.put(SoundEffect.CHERRY, "audio/sounds/cherry.mp3");
        soundPaths.put(SoundEffect.SPAWN, "audio/sounds/spawn.mp3");
        soundPaths.put(SoundEffect.FUSE, "audio/sounds/fuse.mp3");
        soundPaths.put(SoundEffect.FIRE, "audio/sounds/fire.mp3");
        soundPaths.put(SoundEffect.COIN, "audio/sounds/coin.mp3");
        soundPaths.put(SoundEffect.PORTAL, "audio/sounds/portal.mp3");
        soundPaths.put(SoundEffect.DETECT, "audio/sounds/detect.mp3");
        soundPaths.put(SoundEffect.TICK, "audio/sounds/tick.mp3");
        soundPaths.put(SoundEffect.SPELL, "audio/sounds/spell.mp3");
        soundPaths.put(SoundEffect.HIT, "audio/sounds/hit.mp3");
        soundPaths.put(SoundEffect.FLAME, "audio/sounds/flame.mp3");
        soundPaths.put(SoundEffect.EXPLODE, "audio/sounds/explode.mp3");
        soundPaths.put(SoundEffect.SHIELD, "audio/sounds/shield.mp3");
        soundPaths.put(SoundEffect.DOOR, "audio/sounds/door.mp3");
        soundPaths.put(SoundEffect.STARS, "audio/sounds/stars.mp3");
        soundPaths.put(SoundEffect.COUNT_TICK_1, "audio/sounds/count_tick_1.mp3");
        soundPaths.put(SoundEffect.COUNT_TICK_2, "audio/sounds/count_tick_2.mp3");
    }

    public void resumeMusic(){
        if(enabled && currentMusic != null){
            currentMusic.C();
        }
    }

    @Override
    public void dispose() {
        for (c.a.a.t.a_2 music : musics.values()) {
            music.a();
        }

        // Uses the same platform test as loadAudio, so only the map that was filled gets walked.
        if(game.platform == PacRoyalGame.Platform.ANDROID){
            for (c.a.a.t.a_2 sound : androidSounds.values()) {
                sound.a();
            }
        } else{
            for (c.a.a.t.b_2 sound : desktopSounds.values()) {
                sound.a();
            }
        }
    }

    public void pauseMusic(){
        if(currentMusic != null){
            currentMusic.b();
        }
    }

    /**
     * Tracks and effects are loaded in HashMap key order; the order does not change the result,
     * since each one goes under its own key.
     */
    public void loadAudio(){
        for (MusicTrack musicTrack : musicPaths.keySet()) {
            musics.put(musicTrack, i.c.m(i.e.b(musicPaths.get(musicTrack))));
        }

        // Android plays effects as music streams, other platforms as sounds
        for (SoundEffect musicTrack : soundPaths.keySet()) {
            if(game.platform == PacRoyalGame.Platform.ANDROID){
                androidSounds.put(musicTrack, i.c.m(i.e.b(soundPaths.get(musicTrack))));
            } else{
                desktopSounds.put(musicTrack, i.c.e(i.e.b(soundPaths.get(musicTrack))));
            }
        }
    }

    /**
     * loadAudio must have run first, because a track absent from musics sets currentMusic to null
     * and the T call then throws a NullPointerException. Calling b on the previous track before
     * switching leaves only one current track. While disabled nothing changes, so a later
     * setEnabled(true) resumes the older track instead of this one.
     */
    public void startMusic(MusicTrack track, float volume){
        if(enabled) {
            pauseMusic();
            currentMusic = musics.get(track);
            currentMusic.T(volume);
            currentMusic.k(true);
            currentMusic.C();
        }
    }

    public void playSound(SoundEffect musicTrack, float volume){
        if(enabled) {
            if (game.platform == PacRoyalGame.Platform.ANDROID) {
                // Effects missing from the platform's map, for example before loadAudio, are
                // skipped without error.
                if (androidSounds.containsKey(musicTrack)) {
                    // On Android one stored object per effect is reused, getting H(0), T(volume)
                    // and C in that order on every play; the desktop path makes a single x(volume)
                    // call.
                    androidSounds.get(musicTrack).H(0);
                    androidSounds.get(musicTrack).T(volume);
                    androidSounds.get(musicTrack).C();
                }
            } else {
                if (desktopSounds.containsKey(musicTrack)) {
                    desktopSounds.get(musicTrack).x(volume);
                }
            }
        }
    }

    public void stopMusic(){
        if(currentMusic != null){
            currentMusic.o();
        }
    }

    /**
     * Enabling calls C on currentMusic whenever one exists, including after stopMusic has been
     * called.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;

        if(!enabled){
            pauseMusic();
        } else {
            resumeMusic();
        }
    }

    public enum MusicTrack {
        MUSIC_1, MUSIC_2, MUSIC_3
    }

    public enum SoundEffect {
        LOSE, WIN, TRANSITION, CHERRY, POP_1, POP_2,
        RESPAWN, SPAWN, FLAME, FUSE, EXPLODE, FIRE, COIN,
        HIT, PORTAL, DETECT, TICK, SPELL, SHIELD, DOOR,
        STARS, COUNT_TICK_1, COUNT_TICK_2
    }
}
