/*
 * Checks RewardTracker's bar. advance adds to progress, and findReward returns the largest reward
 * whose threshold is reached. award applies that reward to the owner and empties the bar only when
 * one is reached, and registerHit empties the bar. reward() builds Rewards whose apply logs "name
 * on id" to applied, so the log shows exactly what was cast on whom.
 */
package com.pelnoren.pacroyal.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.entity.Entity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class RewardTrackerTest {
    private final List<String> applied = new ArrayList<>();

    private Reward reward(Reward.Size size) {
        return new Reward(size, size.name()) {
            @Override
            public void apply(Entity player) {
                applied.add(name + " on " + player.getId());
            }
        };
    }

    @Test
    public void aTapCastsTheHighestReachedRewardAndEmptiesTheBarOnlyThen() {
        // Rewards are given out of size order, so index 0 is BIG, 1 is SMALL and 2 is MEDIUM.
        RewardGroup group = new RewardGroup(3, "MIKA", true, reward(Reward.Size.BIG), reward(Reward.Size.SMALL),
                reward(Reward.Size.MEDIUM));
        assertEquals(3, group.lives);
        RewardTracker tracker = new RewardTracker();
        tracker.setRewards(group.rewards);
        tracker.setOwner(new Entity());
        assertNull(tracker.findReward());

        tracker.advance(20);
        // At 20 no reward is reached, so award casts nothing and the bar keeps its 20.
        tracker.award();
        assertEquals(0, applied.size());
        assertEquals(20, tracker.getProgress(), 0);
        tracker.advance(50);
        // Progress is mirrored in the shared spell progress component.
        assertEquals(70, ComponentRegistry.getInstance().spellProgressComponent.progress, 0);
        // At 70, MEDIUM is the highest reached; at 99, BIG is. BIG's threshold therefore lies
        // above 70 and at most 99.
        assertSame(group.rewards.get(2), tracker.findReward());
        tracker.advance(29);
        assertSame(group.rewards.get(0), tracker.findReward());
        tracker.award();
        // A new Entity has id 0 here.
        assertEquals(List.of("BIG on 0"), applied);
        assertEquals(0, tracker.getProgress(), 0);

        tracker.advance(40);
        // A hit at 40 empties the tracker and the shared component alike.
        tracker.registerHit();
        assertEquals(0, tracker.getProgress(), 0);
        assertEquals(0, ComponentRegistry.getInstance().spellProgressComponent.progress, 0);
        assertNull(tracker.findReward());
    }
}
