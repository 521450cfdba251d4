/*
 * Owns one level's systems, entity registry, event rules and level data. start initializes every
 * system with this world and the registry. After that, update runs each enabled system in list
 * order with a clamped step. The create methods pick a concrete monster, player or hit-spell class
 * and always register it before returning it. revive and setArrowsVisible find systems by type in
 * the list.
 */
package com.pelnoren.pacroyal.engine;

import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.entity.monster.BlueMonster;
import com.pelnoren.pacroyal.entity.monster.GreenMonster;
import com.pelnoren.pacroyal.entity.monster.OrangeMonster;
import com.pelnoren.pacroyal.entity.monster.PurpleMonster;
import com.pelnoren.pacroyal.entity.monster.RedMonster;
import com.pelnoren.pacroyal.entity.monster.YellowMonster;
import com.pelnoren.pacroyal.engine.ecs.entity.player.BluePlayer;
import com.pelnoren.pacroyal.engine.ecs.entity.player.GreenPlayer;
import com.pelnoren.pacroyal.engine.ecs.entity.player.OrangePlayer;
import com.pelnoren.pacroyal.engine.ecs.entity.player.Player;
import com.pelnoren.pacroyal.engine.ecs.entity.player.PurplePlayer;
import com.pelnoren.pacroyal.engine.ecs.entity.player.RedPlayer;
import com.pelnoren.pacroyal.geom.ByteColor;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.reward.RewardGroup;
import com.pelnoren.pacroyal.spell.hit.HitSpellFast;
import com.pelnoren.pacroyal.spell.hit.HitSpellLarge;
import com.pelnoren.pacroyal.spell.hit.HitSpellMedium;
import com.pelnoren.pacroyal.spell.hit.HitSpellRandomFrame;
import com.pelnoren.pacroyal.spell.hit.HitSpellSmall;
import com.pelnoren.pacroyal.system.ArrowSystem;
import com.pelnoren.pacroyal.system.RespawnSystem;
import com.pelnoren.pacroyal.system.CameraSystem;
import com.pelnoren.pacroyal.system.CollisionSystem;
import com.pelnoren.pacroyal.system.ComponentCleanupSystem;
import com.pelnoren.pacroyal.system.SpawnerSystem;
import com.pelnoren.pacroyal.system.TimedSwitchSystem;
import com.pelnoren.pacroyal.system.AnimationSystem;
import com.pelnoren.pacroyal.system.EntitySystem;
import com.pelnoren.pacroyal.system.ColorSwitchSystem;
import com.pelnoren.pacroyal.system.MovementSystem;
import com.pelnoren.pacroyal.system.ModuleSystem;
import com.pelnoren.pacroyal.system.SoundSystem;
import com.pelnoren.pacroyal.system.SpawnSystem;
import com.pelnoren.pacroyal.system.ActionSequenceSystem;
import com.pelnoren.pacroyal.system.StageFlowSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class GameWorld {
    /**
     * Public and mutable, starting at RUNNING.
     */
    public GameState state = GameState.RUNNING;
    /**
     * A set, so queuing the same sound event twice in a frame keeps a single entry.
     */
    public HashSet<SoundBehavior.SoundEvent> queuedSounds = new HashSet<>();
    /**
     * update does nothing until start or setStarted(true) sets this.
     */
    private boolean started = false;

    /**
     * The state of the game on this level.
     */
    public enum GameState {

        RUNNING,WIN, LOOSE_DEATH, LOOSE_TIME, TUTO_START, TUTO_NEW_SPELL, TUTO_BUBBLE, TUTO_PORTAL;
    }

    /**
     * Filled once in the constructor. This list order is the per-frame run order, so
     * StageFlowSystem runs first and ComponentCleanupSystem runs last.
     */
    private final ArrayList<EntitySystem> systems = new ArrayList<>();
    private final EntityEventHandler rules;
    private final EntityRegistry entityManager;
    private final LevelData levelData;


    public GameWorld(LevelData levelData) {
        this.levelData = levelData;
        // Set up before the registry, and both exist before any entity can be added, because
        // addEntity calls world.getRules() on every add.
        this.rules = new EntityEventHandler(this);
        this.entityManager = new EntityRegistry(this);
        Collections.addAll(systems,
                new StageFlowSystem(levelData),
                new MovementSystem(),
                new CollisionSystem(),
                new ModuleSystem(),
                new RespawnSystem(), new SpawnSystem(), new ColorSwitchSystem(),
                new TimedSwitchSystem(),
                new AnimationSystem(), new SpawnerSystem(), new ActionSequenceSystem(),
                new ArrowSystem(),
                new CameraSystem(), new SoundSystem(), new ComponentCleanupSystem()
        );
    }
    public LevelData getLevelData(){
        return this.levelData;
    }
    public EntityEventHandler getRules(){return this.rules;}


    /**
     * Initializes systems in list order, passing the same registry to each. Calling it again
     * re-initializes all of them.
     */
    public void start() {
        started = true;
        for (EntitySystem sys : systems) {
            sys.initialize(this, entityManager);
        }
    }

    /**
     * Resets every StageFlowSystem in the list and leaves the other systems and the started flag
     * as they are.
     */
    public void revive() {
        for (EntitySystem sys : systems) {
            if(sys instanceof StageFlowSystem){
                StageFlowSystem flow = (StageFlowSystem) sys;
                flow.resetStage();

            }
        }
    }

    /**
     * Pauses or resumes updates without initializing the systems again.
     */
    public void setStarted(boolean started){
        this.started = started;

    }

    public void update(float delta) {
        if (started){
            // clamp the step to one 60 fps frame, in milliseconds
            if (delta > (1f / 60) * 1000) delta = (1f / 60) * 1000;
            for (EntitySystem sys : systems) {
                if (sys.isEnabled()) {
                    sys.update(delta);
                }
            }
        }

    }

    /**
     * hitSkin picks the spell only for repeatable rewards. Non-repeatable rewards, and levels
     * outside 1 to 5, fall back to HitSpellSmall. Level 2 ignores the color.
     */
    public Entity createHitSpell(Entity killed, RewardGroup reward) {
        // Color and position are read from the killed entity before the choice, so every branch
        // uses the same values.
        ByteColor color = Entities.colorOf(killed);
        Vector2 pos = Entities.positionOf(killed);
        // For example, a repeatable reward with hitSkin 4 gives HitSpellLarge, while hitSkin 0 or
        // 6 falls out of the chain to HitSpellSmall.
        if(reward.isRepeatable()) {
            if(reward.hitSkin == 1) {
                return entityManager.addEntity(new HitSpellSmall(pos, color));
            } else if (reward.hitSkin == 2){
                return entityManager.addEntity(new HitSpellRandomFrame(pos));
            } else if (reward.hitSkin == 3){
                return entityManager.addEntity(new HitSpellMedium(pos, color));
            } else if (reward.hitSkin == 4){
                return entityManager.addEntity(new HitSpellLarge(pos, color));
            } else if (reward.hitSkin == 5){
                return entityManager.addEntity(new HitSpellFast(pos, color));
            }
        }
        return entityManager.addEntity(new HitSpellSmall(pos, color));
    }

    public Entity createMonster(Vector2 pos, int monsterSize, String tag) {
        // Tags match exactly and case-sensitively, so "Red_monster" or any unknown tag falls
        // through to a RedMonster. A null tag throws NullPointerException from the string switch.
        switch (tag) {
            case "yellow_monster":
                return entityManager.addEntity(new YellowMonster(pos, monsterSize));
            case "orange_monster":
                return entityManager.addEntity(new OrangeMonster(pos, monsterSize));
            case "blue_monster":
                return entityManager.addEntity(new BlueMonster(pos, monsterSize));
            case "purple_monster":
                return entityManager.addEntity(new PurpleMonster(pos, monsterSize));
            case "green_monster":
                return entityManager.addEntity(new GreenMonster(pos, monsterSize));
            case "red_monster":
                return entityManager.addEntity(new RedMonster(pos, monsterSize));
        }
        return entityManager.addEntity(new RedMonster(pos, monsterSize));
    }

    /**
     * playerSkin 1 and any unlisted skin both give a RedPlayer. The player is always registered
     * before it is returned.
     */
    public Entity createPlayer(Vector2 pos, RewardGroup levelGroup) {
        Player p;
        // Every branch registers the player before leaving, so the returned p is always already in
        // the registry.
        switch (levelGroup.playerSkin) {
            case 3:
                p = new PurplePlayer(pos, levelGroup);
                entityManager.addEntity(p);
                break;
            case 2:
                p = new BluePlayer(pos, levelGroup);
                entityManager.addEntity(p);
                break;
            case 4:
                p = new OrangePlayer(pos, levelGroup);
                entityManager.addEntity(p);
                break;
            case 5:
                p = new GreenPlayer(pos, levelGroup);
                entityManager.addEntity(p);
                break;
            case 1:
                p = new RedPlayer(pos, levelGroup);
                entityManager.addEntity(p);
                break;
            default:
                p = new RedPlayer(pos, levelGroup);
                entityManager.addEntity(p);
        }
        return p;
    }

    /**
     * Changes only the first ArrowSystem found and then stops searching.
     */
    public void setArrowsVisible(boolean visible){
        for (EntitySystem sys : systems) {
            if(sys instanceof ArrowSystem){
                ArrowSystem arrowSystem = (ArrowSystem) sys;
                arrowSystem.setActive(visible);
                break;
            }
        }
    }

    /**
     * Returns the live registry, so entities added through it go through the same id and rules
     * path as the create methods.
     */
    public EntityRegistry getEntityManager(){
        return entityManager;
    }
}
