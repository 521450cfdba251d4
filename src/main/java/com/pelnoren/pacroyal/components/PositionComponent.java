package com.pelnoren.pacroyal.components;

import com.pelnoren.pacroyal.engine.LevelData;
import com.pelnoren.pacroyal.geom.GridPos;

public class PositionComponent extends Component {
    public GridPos cellSize;
    public GridPos mapSize;
    public GridPos mapPixelSize;
    public GridPos viewSize;

    @Override
    public void reset() {
        this.cellSize = new GridPos(0, 0);
        this.mapSize = new GridPos(0, 0);
        this.mapPixelSize = new GridPos(0, 0);
        this.viewSize = new GridPos(0, 0);
    }

    /**
     * cellSize, mapSize and viewSize then refer to the LevelData objects themselves, so later
     * changes show on both sides. mapPixelSize is written in place and must already exist, which
     * reset provides. For example, (3, 2) with tiles of (16, 16) gives (48, 32).
     */
    public void load(final LevelData data) {
        this.cellSize = data.cellSize;
        this.mapSize = data.mapSize;
        this.mapPixelSize.a = this.cellSize.a * this.mapSize.a;
        this.mapPixelSize.b = this.cellSize.b * this.mapSize.b;
        this.viewSize = data.viewSize;
    }
}
