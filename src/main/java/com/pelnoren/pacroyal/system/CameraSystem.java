package com.pelnoren.pacroyal.system;

import com.badlogic.gdx.math.MathUtils;
import com.pelnoren.pacroyal.engine.EntityRegistry;
import com.pelnoren.pacroyal.engine.GameWorld;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Vector2;

public class CameraSystem extends EntitySystem {
    public CameraSystem() {
    }

    @Override
    public void initialize(GameWorld world, EntityRegistry engine) {
        super.initialize(world, engine);

        GridPos levelSize = ComponentRegistry.getInstance().positionComponent.mapPixelSize;
        Vector2 cameraPos = ComponentRegistry.getInstance().progressComponent.cameraPosition;

        // The camera starts centred on the level, with 230 added to the height. A 800x1000 level
        // gives (400, 615).
        cameraPos.a = levelSize.a / 2.f;
        cameraPos.b = (levelSize.b + 230) / 2.f;
    }

    // Follows the flag, keeping the view inside the level bounds
    @Override
    public void update(float delta) {
        GridPos levelSize = ComponentRegistry.getInstance().positionComponent.mapPixelSize;
        GridPos viewSize = ComponentRegistry.getInstance().positionComponent.viewSize;
        Entity flag = Entities.findActivePlayer(engine);
        Vector2 cameraPos = ComponentRegistry.getInstance().progressComponent.cameraPosition;

        // With no active flag, the camera stays where it is.
        if (flag != null) {
            Vector2 followPos = Entities.positionOf(flag);

            // An axis follows the flag only when the level is larger than the view on that axis.
            // The clamp keeps the camera half a view from each edge. For view 600 and level 1000,
            // the range is 300 to 700.
            if (viewSize.a - levelSize.a < 0) {
                cameraPos.a = followPos.a;
                cameraPos.a = MathUtils.clamp(cameraPos.a, viewSize.a / 2.f, levelSize.a - viewSize.a / 2.f);
            }

            if (viewSize.b - levelSize.b < 0) {
                cameraPos.b = followPos.b;
                cameraPos.b = MathUtils.clamp(cameraPos.b, viewSize.b / 2.f, levelSize.b - viewSize.b / 2.f);
            }

            // Whenever the previous block runs, this one runs too, because levelSize.b + 230 is
            // larger. Its bound, 230 wider, then wins.
            if (viewSize.b - (levelSize.b + 230) < 0) {
                cameraPos.b = followPos.b;
                cameraPos.b = MathUtils.clamp(cameraPos.b, viewSize.b / 2.f, (levelSize.b + 230) - viewSize.b / 2.f);
            }
        }
    }
}
