/*
 * While the entity moves, adds up delta and drops a pickup into its level each time a threshold is
 * reached. The pickup kind comes from the profile's shiftingSkin value. Stopping resets the timer,
 * so only unbroken movement counts.
 */
package com.pelnoren.pacroyal.b.h.entity;

import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.reward.RewardGroup;
import com.pelnoren.pacroyal.engine.ecs.entity.pickup.BallPickup;
import com.pelnoren.pacroyal.engine.ecs.entity.pickup.CoinPickup;
import com.pelnoren.pacroyal.engine.ecs.entity.pickup.DicePickup;
import com.pelnoren.pacroyal.engine.ecs.entity.pickup.FootprintPickup;

public class SpawnerBehavior extends Behavior {
    private final RewardGroup profile;
    private float elapsed = 0.0f;
    private int phase = 0;

    public SpawnerBehavior(final RewardGroup profile) {
        this.profile = profile;
    }

    // Drops a trail item behind the moving entity; footprints alternate left and right.
    public void update(final float delta) {
        // Any pause in movement restarts the count from zero.
        if (!Entities.isMoving(this.entity)) {
            this.elapsed = 0.0f;
            return;
        }

        this.elapsed += delta;

        // Values other than 2 to 5 spawn nothing, though elapsed keeps growing while the entity
        // moves.
        switch (this.profile.shiftingSkin) {
            case 2:
                if (this.elapsed < 300.0f) {
                    return;
                }
                // Zeroing drops any overshoot: with deltas of 160, elapsed reaches 320, one coin
                // spawns, and the next coin again needs two full steps.
                this.elapsed = 0.0f;
                // Coin, dice and ball pickups take the entity's velocity; footprints take its
                // rotation instead.
                this.entity.getLevel().addEntity(new CoinPickup(Entities.positionOf(this.entity), Entities.velocityOf(this.entity)));
                break;
            case 3:
                if (this.elapsed < 400.0f) {
                    return;
                }
                this.elapsed = 0.0f;

                // phase toggles between 0 and 1, giving left, right, left. A stop resets only
                // elapsed, so phase carries over.
                if (this.phase == 0) {
                    this.entity.getLevel().addEntity(new FootprintPickup(Entities.positionOf(this.entity), Entities.rotationOf(this.entity), FootprintPickup.Side.LEFT));
                    this.phase = this.phase + 1;
                } else {
                    this.entity.getLevel().addEntity(new FootprintPickup(Entities.positionOf(this.entity), Entities.rotationOf(this.entity), FootprintPickup.Side.RIGHT));
                    this.phase = 0;
                }
                break;
            case 4:
                if (this.elapsed < 300.0f) {
                    return;
                }
                this.elapsed = 0.0f;
                this.entity.getLevel().addEntity(new DicePickup(Entities.positionOf(this.entity), Entities.velocityOf(this.entity)));
                break;
            case 5:
                if (this.elapsed < 300.0f) {
                    return;
                }
                this.elapsed = 0.0f;
                this.entity.getLevel().addEntity(new BallPickup(Entities.positionOf(this.entity), Entities.velocityOf(this.entity)));
                break;
        }
    }
}
