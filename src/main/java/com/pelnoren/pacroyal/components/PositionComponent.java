package com.pelnoren.pacroyal.components;

import com.pelnoren.pacroyal.engine.LevelData;
import com.pelnoren.pacroyal.geom.GridPos;

public class PositionComponent extends Component {
    public GridPos position;
    public GridPos tileSize;
    public GridPos pixelPosition;
    public GridPos origin;

    @Override
    public void reset() {
        this.position = new GridPos(0, 0);
        this.tileSize = new GridPos(0, 0);
        this.pixelPosition = new GridPos(0, 0);
        this.origin = new GridPos(0, 0);
    }

    /**
     * position, tileSize and origin then refer to the LevelData objects themselves, so later
     * changes show on both sides. pixelPosition is written in place and must already exist, which
     * reset provides. For example, (3, 2) with tiles of (16, 16) gives (48, 32).
     */
    public void load(final LevelData data) {
        this.position = data.floorLayer;
        this.tileSize = data.wallLayer;
        this.pixelPosition.a = this.position.a * this.tileSize.a;
        this.pixelPosition.b = this.position.b * this.tileSize.b;
        this.origin = data.objectLayer;
    }
}
