/*
 * Gathers progress toward the rewards in its list and applies the best one reached to its owner.
 * advance adds to progress and copies the total into the shared spell progress component.
 * findReward and award read that same total.
 */
package com.pelnoren.pacroyal.reward;

import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.entity.Entity;

import java.util.ArrayList;

public class RewardTracker {

    /**
     * Starts empty, so findReward returns null until setRewards is called.
     */
    private ArrayList<Reward> rewardList = new ArrayList<>();

    private Entity owner;

    private float progress = 0;

    public void advance(float value) {
        progress += value;

        ComponentRegistry.getInstance().spellProgressComponent.progress = progress;
    }

    public Reward findReward() {

        Reward highest = null;

        for (Reward reward : rewardList) {
            if (reward.getValue() <= progress) {
                // Example: with progress 70 and values 33, 66 and 99, only 33 and 66 qualify and
                // 66 wins; on equal values the later reward wins.
                if (highest == null ||
                        highest.getValue() <= reward.getValue()) {
                    highest = reward;
                }
            }
        }

        return highest;
    }

    public float getProgress() {
        return progress;
    }

    public ArrayList<Reward> getRewards() { return rewardList; }

    public void award() {

        Reward highest = findReward();

        if (highest != null) {
            highest.apply(owner);
            progress = 0;
        }
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
    }

    /**
     * Going through advance also updates the shared SpellProgressComponent.progress.
     */
    public void restart(float seed) {

        // Zeroing before advance makes seed the new total instead of adding it to the old one.
        progress = 0;

        advance(seed);
    }

    /**
     * A hit on the owner loses the progress gathered so far.
     */
    public void registerHit() {
        restart(0f);
    }

    public void setRewards(ArrayList<Reward> rewardList) {
        // The given list itself is stored, so later changes to it change what findReward sees.
        this.rewardList = rewardList;
    }
}
