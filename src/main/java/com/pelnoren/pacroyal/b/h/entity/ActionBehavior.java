package com.pelnoren.pacroyal.b.h.entity;

import com.pelnoren.pacroyal.reward.RewardGroup;
import com.pelnoren.pacroyal.reward.RewardTracker;

public class ActionBehavior extends Behavior {
    public final RewardGroup trigger;
    public final RewardTracker action;

    /**
     * The tracker takes the group's rewards now, but its owner is only set in initialize, after
     * setEntity.
     */
    public ActionBehavior(final RewardGroup trigger) {
        this.action = new RewardTracker();
        this.action.setRewards(trigger.rewards);
        this.trigger = trigger;
    }

    @Override
    public void initialize() {
        this.action.setOwner(this.entity);
    }

    /**
     * Reflects only whether the trigger group is repeatable.
     */
    public boolean isReady() {
        return this.trigger.isRepeatable();
    }
}
