/*
 * Wraps a RewardGroup for an entity: the constructor loads the group's rewards into a new
 * RewardTracker, and initialize later binds that tracker to the entity.
 */
package com.pelnoren.pacroyal.b.h.entity;

import com.pelnoren.pacroyal.reward.RewardGroup;
import com.pelnoren.pacroyal.reward.RewardTracker;

public class ActionBehavior extends Behavior {
    public final RewardGroup profile;
    public final RewardTracker spells;

    public ActionBehavior(final RewardGroup profile) {
        this.spells = new RewardTracker();
        this.spells.setRewards(profile.rewards);
        this.profile = profile;
    }

    @Override
    public void initialize() {
        // The entity is only known after setEntity, so initialize must run after it or the
        // tracker's owner becomes null.
        this.spells.setOwner(this.entity);
    }

    /**
     * Reflects only whether the profile is repeatable.
     */
    public boolean isReady() {
        return this.profile.isRepeatable();
    }
}
