package com.pelnoren.pacroyal.reward;

import java.util.ArrayList;
import java.util.Arrays;

public class RewardGroup {

    public ArrayList<Reward> rewards = new ArrayList<>();

    private final boolean repeatable;

    public int playerSkin;
    public int hitSkin;
    public int shiftingSkin;
    public int baseBonus;
    public int lives;

    /**
     * The skin and bonus fields always start at 1. Rewards keep the order they were passed in.
     */
    public RewardGroup(int count, String description, boolean repeatable, Reward... base) {
        this.repeatable = repeatable;
        rewards.addAll(Arrays.asList(base));
        playerSkin = 1;
        hitSkin = 1;
        shiftingSkin = 1;
        baseBonus = 1;
        lives = count;
    }

    public boolean isRepeatable() {
        return repeatable;
    }
}
