/*
 * Makes the owner chase players for a limited time while a sparkle image plays on it. The
 * constructor passes this effect to a Trigger built with 800f and the tag EXTENSION, which it adds
 * to the owner's shape map. invoke flips the sparkling flag and, only on a real change, restarts
 * the animation of the entity registered as SPARKLE. tick reads that flag each frame to pick
 * movement and speed, and counts time while sparkling. After 5000 units it calls reset, which runs
 * the same switch-off path as invoke(false).
 */
package com.pelnoren.pacroyal.module;

import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.FadeOutAction;
import com.pelnoren.pacroyal.b.h.entity.action.DrainAction;
import com.pelnoren.pacroyal.b.h.entity.action.FillAction;
import com.pelnoren.pacroyal.b.h.entity.action.FadeInAction;
import com.pelnoren.pacroyal.b.h.entity.action.ParallelAction;
import com.pelnoren.pacroyal.b.h.entity.action.RotateAction;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.component.data.ShapeMapComponent;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.velocity.behavior.PursueBehavior;
import com.pelnoren.pacroyal.velocity.behavior.RandomMoveBehavior;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.Vector2;

public class SparkleBehaviour extends TimedEffect {

    /**
     * True from a switch-on until the next switch-off, so repeated invoke calls with the same
     * value do nothing.
     */
    private boolean sparkling =false;
    /**
     * Sum of tick deltas while sparkling; it is set back to zero only in reset.
     */
    private float elapsed =0;

    public SparkleBehaviour(Entity owner) {
        super(owner);

        // Without an active shape map no trigger is added, so this effect is never attached to
        // one.
        if (owner.hasActiveComponents(ShapeMapComponent.class)) {
            owner.getComponent(ShapeMapComponent.class).addShapes(
                    new Trigger(800f, "EXTENSION", new Vector2(0,0), this)
            );
        }
    }

    @Override
    public void invoke(boolean active) {

        if (active) {
            if (!sparkling) {
                sparkling = true;

                if (owner.hasActiveComponents(Registry.class) &&
                        owner.getComponent(Registry.class).getEntries().containsKey("SPARKLE")) {
                    Entity sparkle = owner.getComponent(Registry.class).getEntries().get("SPARKLE").getImage();

                    if (sparkle.hasActiveComponents(ActionSequence.class)) {
                        // Clearing first replaces any fade-out still queued, so the fade-in and
                        // fade-out animations never run together.
                        sparkle.getComponent(ActionSequence.class).getActions().clear();
                        sparkle.getComponent(ActionSequence.class).getActions().add(
                                new ParallelAction(
                                        new RotateAction(sparkle, 2f),
                                        new FadeInAction(sparkle, 5, 255),
                                        new FillAction(sparkle, 0.05f, 1.7f)
                                )
                        );
                    }

                    // The DETECT sound is queued once per switch-on and never on switch-off.
                    if (sparkle.hasActiveComponents(SoundBehavior.class)) {
                        sparkle.getComponent(SoundBehavior.class).getSounds().add(SoundBehavior.SoundEvent.DETECT);
                    }
                }
            }
        } else if (sparkling) {
            sparkling = false;

            if (owner.hasActiveComponents(Registry.class) &&
                    owner.getComponent(Registry.class).getEntries().containsKey("SPARKLE")) {
                Entity sparkle = owner.getComponent(Registry.class).getEntries().get("SPARKLE").getImage();

                if (sparkle.hasActiveComponents(ActionSequence.class)) {
                    sparkle.getComponent(ActionSequence.class).getActions().clear();
                    sparkle.getComponent(ActionSequence.class).getActions().add(
                            new ParallelAction(
                                    new RotateAction(sparkle, 2f),
                                    new FadeOutAction(sparkle, 5, 0),
                                    new DrainAction(sparkle, 0.05f, 0)
                            )
                    );
                }
            }
        }
    }

    @Override
    public void tick(float delta) {
        if (sparkling) {

            // With a player found the owner pursues it; otherwise it wanders, at the same speed of
            // 10 in both cases.
            if (Entities.findNearestPlayer(owner) != null) {
                // A new movement behavior is set on every tick, not only when the state changes.
                owner.getComponent(Movement.class).setBehavior(new PursueBehavior(owner));
            } else {
                owner.getComponent(Movement.class).setBehavior(new RandomMoveBehavior(owner));
            }

            if (owner.hasActiveComponents(Movement.class)) {
                owner.getComponent(Movement.class).getVelocity().speed = 10f;
            }

            elapsed += delta;

            // Example: at a delta of 16 per tick, elapsed is 4992 after 312 ticks and 5008 after
            // 313, so the sparkle ends on tick 313.
            if (elapsed >= 5000) {
                reset();
            }
        } else {
            // Outside a sparkle the owner keeps a random-move behaviour, but its speed is set to
            // 0.
            owner.getComponent(Movement.class).setBehavior(new RandomMoveBehavior(owner));
            if (owner.hasActiveComponents(Movement.class)) {
                owner.getComponent(Movement.class).getVelocity().speed = 0f;
            }
        }
    }

    @Override
    public void reset() {
        // invoke(false) runs the fade-out only if sparkling was set; elapsed then starts from zero
        // for the next sparkle.
        invoke(false);
        elapsed = 0;
    }
}
