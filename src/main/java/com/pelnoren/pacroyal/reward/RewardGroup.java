package com.pelnoren.pacroyal.reward;

import java.util.ArrayList;
import java.util.Arrays;

public class RewardGroup {

    public ArrayList<Reward> rewards = new ArrayList<>();

    private final boolean repeatable;

    public int baseCount;
    public int baseLevel;
    public int baseMultiplier;
    public int baseBonus;
    public int respawnTime;

    /**
     * The base fields always start at 1. Rewards keep the order they were passed in.
     */
    public RewardGroup(int count, String description, boolean repeatable, Reward... base) {
        this.repeatable = repeatable;
        rewards.addAll(Arrays.asList(base));
        baseCount = 1;
        baseLevel = 1;
        baseMultiplier = 1;
        baseBonus = 1;
        respawnTime = count;
    }

    public boolean isRepeatable() {
        return repeatable;
    }
}
