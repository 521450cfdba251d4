/*
 * Plain holder of one level's grid sizes, reward groups, spawn script and number; every field is
 * public and null or zero until assigned.
 */
package com.pelnoren.pacroyal.engine;

import com.pelnoren.pacroyal.event.SpawnTracker;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.reward.RewardGroup;

import java.util.ArrayList;

public class LevelData {
    public GridPos cellSize;
    public GridPos mapSize;
    public GridPos viewSize;
    public ArrayList<RewardGroup> players;
    public SpawnTracker levelScript;

    public int levelNumber;

}
