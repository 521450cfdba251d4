/*
 * Runs one playable level. buildScene loads a GameWorld from levelNumber and rewardGroups, which
 * setLevelData stores beforehand, then builds the hud and starts the level; if loading gives null,
 * it schedules the lose dialog instead. Each frame, s advances the world, draws its layered
 * entities straight onto game.batch and plays then clears the world's queued sounds. It then
 * updates the hud, opens the pause, lose, win or tutorial child that matches the world's state,
 * and resets that state to RUNNING. show wires input so that the hud, the scene and a swipe
 * detector all receive events, with swipes written into the SwipeInput singleton.
 */
package com.pelnoren.pacroyal.scene;

import c.a.a.m;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.l;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.i0;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.engine.SwipeInput;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.reward.RewardGroup;
import com.pelnoren.pacroyal.asset.SoundManager;
import com.pelnoren.pacroyal.config.LevelManager;
import com.pelnoren.pacroyal.gesture.SwipeDetector;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.screen.StageScreen;
import com.pelnoren.pacroyal.screen.TutorialScene;
import com.pelnoren.pacroyal.popup.GameHud;
import com.pelnoren.pacroyal.popup.LoseDialog;
import com.pelnoren.pacroyal.popup.PauseDialog;
import com.pelnoren.pacroyal.popup.WinDialog;

import java.util.ArrayList;

public class GameScene extends ActorScreen {
    /**
     * Null until buildScene runs, and stays null when LevelManager returns nothing; s checks it to
     * choose between the level path and plain stage drawing.
     */
    private GameWorld level;
    private final GameHud hud;

    public int levelNumber;
    public ArrayList<RewardGroup> rewardGroups;

    public GameScene(PacRoyalGame gameContext){
        super(gameContext);
        // Child screens are fetched later by class through getChild, so each of these types is
        // added once here and reused for every level.
        addChildren(new PauseDialog(game, this), new LoseDialog(game, this),
                new WinDialog(game, this), new TutorialScene(game, this));
        hud = new GameHud(game, this);
    }

    /**
     * Draws entities layer by layer in ascending order from 1 to 10, so higher layers are drawn
     * later; entities on layers outside that range are never drawn here.
     */
    private void drawSprites(l batch){
        batch.J();
        // draw the layers from 1 to 10
        for(int i = 1; i <= 10; i++){
            ArrayList<Entity> layers = level.getEntityManager().getLayerIndex().find(i);
            // find gives null for a layer with no entities, and that layer is skipped.
            if(layers != null){
                for(Entity entity : layers){
                    if(entity.hasActiveComponents(LayeredBehavior.class)){
                        LayeredBehavior layer = entity.getComponent(LayeredBehavior.class);
                        float rotation = 0f;
                        Vector2 position = new Vector2(0f, 0f);
                        // Entities without an active Transform are drawn around (0,0) with zero
                        // rotation.
                        if(entity.hasActiveComponents(Transform.class)){
                            rotation = entity.getComponent(Transform.class).getRotation();
                            position = entity.getComponent(Transform.class).getWorldPosition();
                        }
                        n sourceRegion = game.resources.getInsetRegion(layer.getSourceType(),
                                layer.source.getName() + ".png", layer.source.getInset());
                        // Size defaults to the region's c() by b() and is replaced by the source's
                        // own size when one is set.
                        GridPos size = new GridPos(sourceRegion.c(), sourceRegion.b());
                        if(layer.source.getSize() != null){
                            size = layer.source.getSize();
                        }
                        // A new sprite is built for every entity on every frame; nothing is cached
                        // between frames.
                        k sprite = new k(sourceRegion);
                        sprite.M(size.a, size.b);
                        sprite.I(position.a - size.a / 2f, position.b - size.b / 2f);
                        sprite.G(size.a / 2f, size.b / 2f);
                        sprite.J(rotation);
                        sprite.K(layer.getScale());
                        // Tint components are 0..255 and are scaled to 0..1 like the
                        // clear colour.
                        sprite.E(layer.getTint().r / 255f, layer.getTint().g / 255f,
                                layer.getTint().b / 255f, layer.getTint().a / 255f);
                        sprite.s(batch);
                    }
                }
            }
        }

        batch.j();
    }

    @Override
    public void show(){
        //removed all previous screen in the multiplexer
        c.a.a.i.d.a(new m());
        // The fresh m is read back through b() and cast. The hud is added before this scene and
        // the swipe detector, so it comes first in that order on every show.
        m mp = (m) c.a.a.i.d.b();

        // An IllegalArgumentException from adding the hud is only printed, and the scene and
        // detector are still added after it.
        try{
            mp.a(hud);
        }catch(IllegalArgumentException ex){
            ex.printStackTrace();
        }
        mp.a(this);

        // Vertical swipes are stored swapped: onSwipeUp records DOWN and onSwipeDown records UP,
        // while left and right map directly. Taps go through setTapDirection instead of
        // setSwipeDirection, and double taps are ignored.
        SwipeDetector swipeDetector = new SwipeDetector(new SwipeDetector.SwipeCallbacks(){
            @Override
            public void onSwipeUp(){
                SwipeInput.getInstance().setSwipeDirection(SwipeInput.SwipeDirection.DOWN);
            }

            @Override
            public void onSwipeDown(){
                SwipeInput.getInstance().setSwipeDirection(SwipeInput.SwipeDirection.UP);
            }

            @Override
            public void onSwipeLeft(){
                SwipeInput.getInstance().setSwipeDirection(SwipeInput.SwipeDirection.LEFT);
            }

            @Override
            public void onSwipeRight(){
                SwipeInput.getInstance().setSwipeDirection(SwipeInput.SwipeDirection.RIGHT);
            }

            @Override
            public void onTap(){
                SwipeInput.getInstance().setTapDirection(SwipeInput.SwipeDirection.TAP);
            }

            @Override
            public void onDoubleTap(){
                // nothing
            }
        });
        mp.a(swipeDetector);
    }

    @Override
    public void buildScene(){
        // Both new-life preferences are set back to 1 on every build, whatever the previous
        // attempt left in them.
        Preferences.getInstance().setInt(Preferences.PreferenceKey.NEW_LIFE_AD_AVAILABLE, 1);
        Preferences.getInstance().setInt(Preferences.PreferenceKey.NEW_LIFE_AVAILABLE, 1);

        game.resources.getSoundManager().resumeMusic();
        // levelNumber and rewardGroups must be set through setLevelData before the scene is built.
        level = LevelManager.getInstance().loadLevel(levelNumber, rewardGroups);

        // The hud is built and entered before level is checked for null, so it is set up even when
        // the lose dialog follows.
        try{
            hud.buildHud(rewardGroups);
            hud.enter();
        }catch(IllegalArgumentException ex){
            ex.printStackTrace();
        }

        // show the lose dialog if no level was loaded
        if(level == null){
            try{
                LoseDialog dialog = getChild(LoseDialog.class);
                if(!dialog.visible){
                    // Shown after the scene has entered, as entering closes every open child.
                    Timer.schedule(new Timer.Task(){
                        @Override
                        public void run(){
                            dialog.showLoseDialog(LoseDialog.LoseReason.DEATH);
                        }
                    }, 0f);
                }
            }catch(IllegalArgumentException ex){
                ex.printStackTrace();
            }
        }else{
            // The y0 call gets the level's viewSize width and height together with m0(), so each
            // loaded level sets its own view size; a failed load keeps the previous one.
            y0(new com.badlogic.gdx.utils.y0.a_2(
                    level.getLevelData().viewSize.a,
                    level.getLevelData().viewSize.b,
                    m0()));
            // clearColor is never reset in buildScene, so a level without a backgroundColor keeps
            // the colour left by the previous level, or the black set in ActorScreen's
            // constructor.
            if(level.getLevelData().levelScript.backgroundColor != null){
                clearColor = level.getLevelData().levelScript.backgroundColor;
            }
            startLevel();
        }
    }

    /**
     * Called at the end of a successful buildScene; it expects level to be loaded already.
     */
    public void startLevel(){
        game.resources.getSoundManager().resumeMusic();
        level.setStarted(true);
    }

    public GameWorld getLevel(){
        return level;
    }

    /**
     * Only stores the values. They take effect on the next buildScene, which passes them to
     * LevelManager and to the hud.
     */
    public void setLevelData(int i, ArrayList<RewardGroup> list){
        levelNumber = i;
        rewardGroups = list;
    }

    @Override
    public void W(){
        // Music is stopped and MUSIC_1 is restarted at volume 0.3 each time W runs.
        super.W();
        game.resources.getSoundManager().stopMusic();
        game.resources.getSoundManager().startMusic(SoundManager.MusicTrack.MUSIC_1, 0.3f);
    }

    @Override
    public void b(){
        // Acts only when no child screen is active. The pause dialog opens and music pauses unless
        // the dialog is already visible, so repeated calls do not reopen it.
        if(!hasActiveChild()){
            try{
                PauseDialog dialog = getChild(PauseDialog.class);
                if(!dialog.visible){
                    game.resources.getSoundManager().pauseMusic();
                    dialog.enter();
                }
            }catch(IllegalArgumentException ex){
                ex.printStackTrace();
            }
        }
    }

    /**
     * The hud is updated before the state switch. Each non-RUNNING state opens its matching child
     * only if that child is not already visible, and the state is then forced back to RUNNING.
     * WIN, LOOSE_DEATH and the other states are therefore only seen on frames where the world sets
     * them again.
     */
    private void updateLevelState(float delta){
        hud.updateHud(delta, level.getEntityManager());
        try{
            switch(level.state){
                case WIN:
                    WinDialog winDialog = getChild(WinDialog.class);
                    if(!winDialog.visible){
                        // The win dialog receives the progress component's percent at the moment
                        // the WIN state is seen.
                        winDialog.showResults(ComponentRegistry.getInstance().progressComponent.percent);
                    }
                    break;
                case LOOSE_DEATH:
                    LoseDialog loseDialog = getChild(LoseDialog.class);
                    if(!loseDialog.visible){
                        loseDialog.showLoseDialog(LoseDialog.LoseReason.DEATH);
                    }

                    break;
                case LOOSE_TIME:
                    LoseDialog loseDialog2 = getChild(LoseDialog.class);
                    if(!loseDialog2.visible){
                        loseDialog2.showLoseDialog(LoseDialog.LoseReason.TIME);
                    }
                    break;
                case TUTO_START:
                    TutorialScene firstTutorInfo = getChild(TutorialScene.class);
                    if(!firstTutorInfo.visible){
                        firstTutorInfo.showStep(TutorialScene.TutorialStep.SPELL);
                    }
                    break;
                case TUTO_NEW_SPELL:
                    TutorialScene secondTutorInfo = getChild(TutorialScene.class);
                    if(!secondTutorInfo.visible){
                        secondTutorInfo.showStep(TutorialScene.TutorialStep.NEW_SPELL);
                    }
                    break;
                case TUTO_BUBBLE:
                    TutorialScene thirdTutorInfo = getChild(TutorialScene.class);
                    if(!thirdTutorInfo.visible){
                        thirdTutorInfo.showStep(TutorialScene.TutorialStep.BUBBLE);
                    }
                    break;
                case TUTO_PORTAL:
                    TutorialScene fourtyTutorInfo = getChild(TutorialScene.class);
                    if(!fourtyTutorInfo.visible){
                        fourtyTutorInfo.showStep(TutorialScene.TutorialStep.PORTAL);
                    }
                default:
                    break;
            }
        }catch(IllegalArgumentException ex){
            ex.printStackTrace();
        }
        // The reset sits outside the try, so it still happens when getChild throws.
        level.state = GameWorld.GameState.RUNNING;

        // Child screens are stepped here with the frame delta, since s does not call super.s while
        // a level is loaded.
        for(StageScreen screen : children.values()){
            screen.s(delta);
        }
    }

    /**
     * Maps each queued event to a sound effect and volume. POP_1_DOWN and POP_1_HIGH both play
     * POP_1, at 0.6 and 1. HIT_REVERSE plays RESPAWN, and WIN and LOSE pause the music first.
     * Events with no case play nothing.
     */
    private void playSounds(){
        for(SoundBehavior.SoundEvent effect : level.queuedSounds){
            switch(effect){
                case PORTAL:
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.PORTAL, 1f);
                    break;
                case POP_1_DOWN:
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.POP_1, 0.6f);
                    break;
                case POP_1_HIGH:
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.POP_1, 1f);
                    break;
                case POP_2:
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.POP_2, 1f);
                    break;
                case CHERRY:
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.CHERRY, 0.5f);
                    break;
                case COIN:
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.COIN, 1f);
                    break;
                case HIT:
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.HIT, 1f);
                    break;
                case DETECT:
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.DETECT, 0.7f);
                    break;
                case SPAWN:
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.SPAWN, 0.8f);
                    break;
                case SPELL:
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.SPELL, 1f);
                    break;
                case EXPLODE:
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.EXPLODE, 1f);
                    break;
                case FUSE:
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.FUSE, 0.5f);
                    break;
                case HIT_REVERSE:
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.RESPAWN, 1f);
                    break;
                case FIRE:
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.FIRE, 1f);
                    break;
                case FLAME:
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.FLAME, 1f);
                    break;
                case TICK:
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.TICK, 1f);
                    break;
                case WIN:
                    game.resources.getSoundManager().pauseMusic();
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.WIN, 1f);
                    break;
                case LOSE:
                    game.resources.getSoundManager().pauseMusic();
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.LOSE, 1f);
                    break;
                case DOOR:
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.DOOR, 1f);
                    break;
                case COUNT_TICK_1:
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.COUNT_TICK_1, 1f);
                    break;
                case COUNT_TICK_2:
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.COUNT_TICK_2, 1f);
                    break;
                case SHIELD:
                    game.resources.getSoundManager().playSound(SoundManager.SoundEffect.SHIELD, 0.3f);
                    break;
            }
        }
        // Clearing after the loop makes each queued event play in one frame only.
        level.queuedSounds.clear();
    }

    /**
     * On the level path, delta in seconds is turned into milliseconds for update; for example,
     * 0.016 s becomes 16.
     */
    @Override
    public void s(float delta){
        // update the level.
        if(level != null){
            // the level works in milliseconds
            level.update(delta * 1000);

            // Frame order is update, then camera and clear, then drawing, then sounds, then the
            // hud and children, so sounds and dialogs react to this frame's update. m0().a takes
            // progressComponent's camera position with z 0 before m0().c() is called.
            m0().a.l(
                    ComponentRegistry.getInstance().progressComponent.cameraPosition.a,
                    ComponentRegistry.getInstance().progressComponent.cameraPosition.b,
                    0f);
            m0().c();
            // This is the same clear as in ActorScreen.s, repeated because this path does not call
            // super.s.
            i0.a(clearColor.r / 255f, clearColor.g / 255f, clearColor.b / 255f, clearColor.a / 255f);
            game.batch.X(r0().c().f);

            drawSprites(game.batch);

            playSounds();

            //we updated the hud too!
            updateLevelState(delta);
        }else{
            // Without a level, ActorScreen.s clears to clearColor and passes delta on to super.s.
            super.s(delta);
        }
    }
}
