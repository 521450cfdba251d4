package com.pelnoren.pacroyal.components;

import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.reward.RewardGroup;

public class SpellProgressComponent extends Component {
    public float progress;
    public RewardGroup rewardGroup;

    @Override
    public void reset() {
        // Only elapsed is restored; rewardGroup keeps its value.
        final Vector2 offset = new Vector2(0, 0);
        this.progress = 0;
    }
}
