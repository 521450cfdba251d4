package com.pelnoren.pacroyal.system;

import com.badlogic.gdx.math.MathUtils;
import com.pelnoren.pacroyal.engine.EntityRegistry;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.Pair;

public class CameraSystem extends EntitySystem {
    public CameraSystem() {
    }

    @Override
    public void initialize(GameWorld world, EntityRegistry engine) {
        super.initialize(world, engine);

        Pair levelSize = ComponentRegistry.getInstance().positionComponent.mapPixelSize;
        Pair cameraPos = ComponentRegistry.getInstance().progressComponent.cameraPosition;

        // The camera starts centred on the level, with 230 added to the height. A 800x1000 level
        // gives (400, 615).
        cameraPos.a = (float) (int) levelSize.a / 2.f;
        cameraPos.b = (float) ((int) levelSize.b + 230) / 2.f;
    }

    // Follows the flag, keeping the view inside the level bounds
    @Override
    public void update(float delta) {
        Pair levelSize = ComponentRegistry.getInstance().positionComponent.mapPixelSize;
        Pair mapSize = ComponentRegistry.getInstance().positionComponent.viewSize;
        Entity flag = Entities.findActivePlayer(engine);
        Pair cameraPos = ComponentRegistry.getInstance().progressComponent.cameraPosition;

        // With no active flag, the camera stays where it is.
        if (flag != null) {
            Pair followPos = Entities.positionOf(flag);

            // An axis follows the flag only when the level is larger than the map on that axis.
            // The clamp keeps the camera half a map from each edge. For map 600 and level 1000,
            // the range is 300 to 700.
            if ((int) mapSize.a - (int) levelSize.a < 0) {
                cameraPos.a = followPos.a;
                cameraPos.a = MathUtils.clamp((float) cameraPos.a, (float) (int) mapSize.a / 2.f, (float) (int) levelSize.a - (float) (int) mapSize.a / 2.f);
            }

            if ((int) mapSize.b - (int) levelSize.b < 0) {
                cameraPos.b = followPos.b;
                cameraPos.b = MathUtils.clamp((float) cameraPos.b, (float) (int) mapSize.b / 2.f, (float) (int) levelSize.b - (float) (int) mapSize.b / 2.f);
            }

            // Whenever the previous block runs, this one runs too, because levelSize.b + 230 is
            // larger. Its bound, 230 wider, then wins.
            if ((int) mapSize.b - ((int) levelSize.b + 230) < 0) {
                cameraPos.b = followPos.b;
                cameraPos.b = MathUtils.clamp((float) cameraPos.b, (float) (int) mapSize.b / 2.f, (float) ((int) levelSize.b + 230) - (float) (int) mapSize.b / 2.f);
            }
        }
    }
}
