package com.pelnoren.pacroyal.engine;

import com.pelnoren.pacroyal.event.SpawnTracker;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.reward.RewardGroup;

import java.util.ArrayList;

/**
 * Plain holder of one level's layers, spawn waves and index. Its public fields stay null until
 * assigned.
 */
public class LevelData {
    public GridPos floorLayer;
    public GridPos wallLayer;
    public GridPos objectLayer;
    public ArrayList<RewardGroup> spawnWaves;
    public SpawnTracker cameraBounds;

    public int levelNumber;

}
