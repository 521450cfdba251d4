/*
 * A component holding a float progress and a RewardGroup, both public fields that callers set
 * directly.
 */
package com.pelnoren.pacroyal.components;

import com.pelnoren.pacroyal.reward.RewardGroup;

public class SpellProgressComponent extends Component {
    public float progress;
    public RewardGroup rewardGroup;

    @Override
    public void reset() {
        // Only progress is restored; rewardGroup keeps its value.
        this.progress = 0;
    }
}
