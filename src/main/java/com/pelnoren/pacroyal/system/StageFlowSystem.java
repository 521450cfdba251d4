/*
 * Runs a stage as a timed state machine. Four countdown steps each add a countdown spell; START
 * prepares timed switches; RUNNING plays the stage; then a failure or clear banner and a closing
 * animation pass the result to the GameWorld. The constructor takes the spawn schedule and player
 * groups from the level data and resets the shared ComponentRegistry. initialize spawns the
 * players, writes the duration, warning time and monster total into the shared progress component,
 * and enters COUNT_3. Time is in milliseconds: stateTime, reset by setState, is measured against
 * each state's threshold, and the progress component's elapsed time drives the clock, the tick
 * sounds, spawns and the outcome checks.
 */
package com.pelnoren.pacroyal.system;

import com.pelnoren.pacroyal.engine.EntityRegistry;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.engine.LevelData;
import com.pelnoren.pacroyal.engine.SwipeInput;
import com.pelnoren.pacroyal.b.h.entity.ActionBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.SpawnPoint;
import com.pelnoren.pacroyal.b.h.entity.TimedSwitchBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.entity.ToggleEntity;
import com.pelnoren.pacroyal.spell.banner.CountdownSpell;
import com.pelnoren.pacroyal.spell.banner.StageClearedBanner;
import com.pelnoren.pacroyal.spell.banner.StageFailedBanner;
import com.pelnoren.pacroyal.event.SpawnEntry;
import com.pelnoren.pacroyal.event.SpawnTracker;
import com.pelnoren.pacroyal.event.TutorialManager;
import com.pelnoren.pacroyal.reward.RewardGroup;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.components.ProgressComponent;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.updates.UpdateRegistry;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class StageFlowSystem extends EntitySystem {

    /**
     * Countdown states come first, in order. Each failure cause has its own banner state and
     * lose-animation state, so the world learns whether the stage ended by death or by time.
     */
    public enum StageState {
        COUNT_3,
        COUNT_2,
        COUNT_1,
        COUNT_GO,
        START,
        RUNNING,
        STAGE_FAILED_DEATH,
        STAGE_FAILED_TIME,
        LOSE_ANIMATION_DEATH,
        LOSE_ANIMATION_TIME,
        STAGE_CLEARED,
        WIN_ANIMATION,
    }

    private TutorialManager tutorial;

    private final ArrayList<RewardGroup> players;
    private final SpawnTracker spawnSchedule;

    private StageState state;
    /**
     * Milliseconds since the last real state change. update adds to it every frame.
     */
    private float stateTime;

    /**
     * Starts at 1000, so the first tick sound is queued on the first frame inside the warning
     * window, and again every 1000 ms after that.
     */
    private float spawnTimer = 1000f;
    /**
     * Schedule size taken at initialize. It is needed because spawned entries are removed from the
     * schedule, and it is written back to the progress count on a win.
     */
    private int enemyCount;

    public StageFlowSystem(LevelData levelData) {
        spawnSchedule = levelData.levelScript;
        this.players = levelData.players;
        // All shared components are reset before the position component loads this level's data,
        // so the load lands on fresh state.
        ComponentRegistry registry = ComponentRegistry.getInstance();
        registry.resetAll();
        registry.positionComponent.load(levelData);
    }

    /**
     * Only PLAYER_SPAWN points with an active Transform qualify. One is chosen uniformly at
     * random; if there are none, no player is created and nothing reports it.
     */
    private void spawnPlayer(RewardGroup spawn) {
        ArrayList<Entity> spawnPoints = new ArrayList<>();
        for (Entity spawnPointEntity : engine.getIndex().findByComponent(SpawnPoint.class)) {
            if (spawnPointEntity.getComponent(SpawnPoint.class).getType() == SpawnPoint.SpawnType.PLAYER_SPAWN &&
                    spawnPointEntity.hasActiveComponents(Transform.class)) {
                spawnPoints.add(spawnPointEntity);
            }
        }
        if (!spawnPoints.isEmpty()) {
            Vector2 pos = Entities.positionOf(spawnPoints.get(new Random().nextInt(spawnPoints.size())));
            world.createPlayer(pos, spawn);
        }
    }

    /**
     * The order each frame is: clock, early-spawn pull, tick sound, spawns, then the outcome
     * checks.
     */
    private void updateRunning(float deltaTime) {
        ProgressComponent progress = ComponentRegistry.getInstance().progressComponent;
        progress.elapsed += deltaTime;

        // Remaining time is duration minus whole elapsed milliseconds. For example, 60000 − (long)
        // 12500.7 = 47500.
        progress.setTimeMillis(progress.duration - (long) progress.elapsed);
        progress.updatePercent();
        progress.entityCount = engine.getEntities().size();

        // With no monsters left, pull the remaining spawn times forward
        if (engine.findByTag("MONSTER").isEmpty() && !spawnSchedule.getSpawns().isEmpty()){
            float nextTime = spawnSchedule.getSpawns().get(0).getSpawnTime();
            float timer = nextTime - (progress.elapsed / 1000f);
            for (SpawnEntry spawn : spawnSchedule.getSpawns())
                spawn.moveEarlier(timer);
        }

        // warningTime is the final tenth of the stage, e.g. 6000 ms of 60000. A tick sound is queued
        // every 1000 ms from then on.
        if (progress.getTimeMillis() <= progress.warningTime) {
            // Only accumulates inside the warning window.
            spawnTimer += deltaTime;
            if (spawnTimer >= 1000f) {
                spawnTimer = 0f;
                world.getEntityManager().addEntity(new ToggleEntity(true, SoundBehavior.SoundEvent.TICK));
            }
        }
        spawnScheduledWaves();
        // Later checks here can overwrite an earlier outcome in the same frame: a full clear beats
        // running out of time, and having no ActionBehavior entity left beats both.
        if (progress.getTimeMillis() <= 0)
            setState(StageState.STAGE_FAILED_TIME);

        // Kills as a whole percentage of the total. For example, 7 kills of 10 gives 70. With a
        // monster total of 0 it stays 100, so the stage clears at once.
        int percent = 100;
        if (progress.monsterTotal > 0) {
            percent = (int) ((((float) progress.kills) / (float) progress.monsterTotal) * 100f);
        }
        if (percent >= 100)
            setState(StageState.STAGE_CLEARED);
        if (engine.getIndex().findByComponent(ActionBehavior.class).isEmpty())
            setState(StageState.STAGE_FAILED_DEATH);

    }

    /**
     * For each entry that is due, the candidates are spawn points of its type that have an active
     * Transform and whose grid cell holds no entity with an active TimerBehavior. One candidate is
     * chosen at random and a monster is created there. An entry that finds no free point stays in
     * the schedule and is tried again next frame.
     */
    private void spawnScheduledWaves() {
        Iterator<SpawnEntry> iterator = spawnSchedule.getSpawns().iterator();
        while (iterator.hasNext()) {
            SpawnEntry spawn = iterator.next();
            if (ComponentRegistry.getInstance().progressComponent.elapsed / 1000f >= spawn.getSpawnTime()) {
                ArrayList<Entity> spawnPoints = new ArrayList<>();
                for (Entity entity : engine.getIndex().findByComponent(SpawnPoint.class)) {
                    SpawnPoint spawnPoint = entity.getComponent(SpawnPoint.class);
                    if (spawnPoint.getType() == spawn.getSpawnType()) {
                        boolean blocked = false;
                        if (entity.hasActiveComponents(Transform.class)) {
                            for (Entity shared : engine.getSpatialIndex().entitiesAt(Entities.gridCellOf(entity))) {
                                if (shared.hasActiveComponents(TimerBehavior.class) &&
                                        shared.getComponent(TimerBehavior.class).isActive()) {
                                    blocked = true;
                                    break;
                                }
                            }
                            if (!blocked)
                                spawnPoints.add(entity);
                        }
                    }
                }
                if (!spawnPoints.isEmpty()) {
                    Vector2 pos = Entities.positionOf(spawnPoints.get(new Random().nextInt(spawnPoints.size())));
                    world.createMonster(pos, spawn.getLives(), spawn.getName());
                    // Removing through the iterator is what allows the schedule to shrink during
                    // this loop, and it means each entry spawns at most once.
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void initialize(GameWorld world, EntityRegistry engine) {
        super.initialize(world, engine);

        for (RewardGroup spawn : players)
            spawnPlayer(spawn);

        // Seconds become milliseconds. Integer division comes before the multiply, so 45 s gives
        // 45000 and a warning time of 450 × 10 = 4500.
        long stageDuration = spawnSchedule.getDurationSeconds() * 1000L;
        ComponentRegistry.getInstance().progressComponent.setTimeMillis(stageDuration);
        ComponentRegistry.getInstance().progressComponent.duration = stageDuration;
        ComponentRegistry.getInstance().progressComponent.warningTime = (stageDuration / 100L) * 10L;
        // One monster per schedule entry, because each entry makes a single createMonster call.
        ComponentRegistry.getInstance().progressComponent.monsterTotal = spawnSchedule.getSpawns().size();
        enemyCount = spawnSchedule.getSpawns().size();

        tutorial = new TutorialManager(world);

        UpdateRegistry.getInstance().updateAll();

        // Input is cleared before the countdown and again when the first countdown spell is added.
        SwipeInput.getInstance().reset();

        // Entering COUNT_3 restarts stateTime at 0.
        setState(StageState.COUNT_3);
    }

    @Override
    public void update(float deltaTime) {
        // The tutorial advances in every state, the countdown and end animations included.
        stateTime += deltaTime;
        tutorial.update(deltaTime);
        switch (state) {
            // Each countdown state waits more than 500 ms and then adds its spell, so THREE
            // appears after about 500 ms and GO after about 2000 ms.
            case COUNT_3:
                if (stateTime > 500f) {
                    engine.addEntity(new CountdownSpell(ComponentRegistry.getInstance().progressComponent.cameraPosition, CountdownSpell.CountdownStep.THREE));
                    SwipeInput.getInstance().reset();
                    setState(StageState.COUNT_2);
                }
                break;
            case COUNT_2:
                if (stateTime > 500f) {
                    engine.addEntity(new CountdownSpell(ComponentRegistry.getInstance().progressComponent.cameraPosition, CountdownSpell.CountdownStep.TWO));
                    setState(StageState.COUNT_1);
                }
                break;
            case COUNT_1:
                if (stateTime > 500f) {
                    engine.addEntity(new CountdownSpell(ComponentRegistry.getInstance().progressComponent.cameraPosition, CountdownSpell.CountdownStep.ONE));
                    setState(StageState.COUNT_GO);
                }
                break;
            case COUNT_GO:
                if (stateTime > 500f) {
                    engine.addEntity(new CountdownSpell(ComponentRegistry.getInstance().progressComponent.cameraPosition, CountdownSpell.CountdownStep.GO));
                    setState(StageState.START);
                }
                break;
            // START lasts one frame. It prepares every TimedSwitchBehavior and then moves straight
            // to RUNNING.
            case START:
                for (Entity totem : engine.getIndex().findByComponent(TimedSwitchBehavior.class))
                    totem.getComponent(TimedSwitchBehavior.class).prepare();
                setState(StageState.RUNNING);
                break;
            case RUNNING:
                updateRunning(deltaTime);
                break;
            // Both failure states wait 200 ms, show the same banner, and move to the lose
            // animation that matches their cause.
            case STAGE_FAILED_DEATH:
                if (stateTime > 200f) {
                    engine.addEntity(new StageFailedBanner(ComponentRegistry.getInstance().progressComponent.cameraPosition));
                    setState(StageState.LOSE_ANIMATION_DEATH);
                }
                break;
            case STAGE_FAILED_TIME:
                if (stateTime > 200f) {
                    engine.addEntity(new StageFailedBanner(ComponentRegistry.getInstance().progressComponent.cameraPosition));
                    setState(StageState.LOSE_ANIMATION_TIME);
                }
                break;
            // After 1800 ms the world gets the death-specific result, is stopped, and the rules
            // are told of the loss.
            case LOSE_ANIMATION_DEATH:
                if (stateTime > 1800f) {
                    world.state = GameWorld.GameState.LOOSE_DEATH;
                    world.setStarted(false);
                    world.getRules().onLose();
                }
                break;
            case LOSE_ANIMATION_TIME:
                if (stateTime > 1800f) {
                    world.state = GameWorld.GameState.LOOSE_TIME;
                    world.setStarted(false);
                    world.getRules().onLose();
                }
                break;
            case STAGE_CLEARED:
                if (stateTime > 200f) {
                    engine.addEntity(new StageClearedBanner(ComponentRegistry.getInstance().progressComponent.cameraPosition));
                    setState(StageState.WIN_ANIMATION);
                }
                break;
            // The win animation runs slightly longer, 1900 ms. The original schedule size is
            // stored in the count before the stats are reported.
            case WIN_ANIMATION:
                if (stateTime > 1900f) {
                    ComponentRegistry.getInstance().progressComponent.count = enemyCount;
                    world.state = GameWorld.GameState.WIN;
                    world.setStarted(false);
                    world.getRules().reportStats();
                }
                break;
        }
    }

    /**
     * Clears the progress flags and input. Players whose ActionBehavior reports ready are
     * detached, and the first repeatable reward group is respawned, one at most because of the
     * break. It then goes straight to RUNNING with no countdown.
     */
    public void resetStage() {
        ComponentRegistry.getInstance().progressComponent.finished = false;
        ComponentRegistry.getInstance().progressComponent.active = false;
        SwipeInput.getInstance().reset();
        Iterator<Entity> iterator = engine.findByTag("PLAYER").iterator();
        while (iterator.hasNext()) {
            Entity player = iterator.next();
            if (player.getComponent(ActionBehavior.class).isReady()) {
                Entities.detach(player);
                iterator.remove();
            }
        }
        for (RewardGroup spawn : players) {
            if (spawn.isRepeatable()) {
                spawnPlayer(spawn);
                break;
            }
        }
        setState(StageState.RUNNING);
    }

    /**
     * Switches to the given state and restarts the state timer, unless that state is already set.
     *
     * @param state state to be set.
     */
    public void setState(StageState state) {
        // A call with the state already set keeps stateTime running instead of restarting it.
        if (state == null || this.state != state) {
            stateTime = 0;
            this.state = state;
        }
    }
}
