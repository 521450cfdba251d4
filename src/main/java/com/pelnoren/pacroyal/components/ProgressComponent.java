/*
 * Holds level progress, timing and score values shared through ComponentRegistry.
 */
package com.pelnoren.pacroyal.components;

import com.pelnoren.pacroyal.geom.Vector2;

public class ProgressComponent extends Component {
    public int count;
    public long warningTime;
    public boolean finished;
    public int entityCount;
    public long duration;
    private long timeMillis;
    public int percent;
    public boolean active;
    public Vector2 cameraPosition;
    public float elapsed;
    public int monsterTotal;
    public int kills;

    @Override
    public void reset() {
        this.kills = 0;
        this.elapsed = 0;
        this.timeMillis = 0L;
        this.monsterTotal = 0;
        this.percent = 100;
        this.cameraPosition = new Vector2(0, 0);
        this.duration = 0L;
        this.warningTime = 0L;
    }

    public long getTimeMillis() {
        return this.timeMillis;
    }

    public void setTimeMillis(final long value) {
        // Negative times are stored as 0.
        this.timeMillis = value < 0 ? 0 : value;
    }

    public void updatePercent() {
        // Example: timeMillis 2500 and duration 10000 give 25. With duration 0 the float division
        // gives Infinity, cast to Integer.MAX_VALUE, or NaN, cast to 0, when timeMillis is also 0.
        this.percent = (int) ((float) this.timeMillis / this.duration * 100);
    }
}
