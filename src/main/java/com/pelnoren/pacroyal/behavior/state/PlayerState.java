/*
 * Handles the player entity's state changes. onEvent routes a collision by the player's own
 * trigger type to TriggerHandlers or straight to Entities.hitBy. Entering spawns a hit spell from
 * the player's ActionBehavior profile, resets swipe input for repeatable profiles and moves the
 * player to its TimerBehavior home while lives remain. Stopping spawns a bounced-back hit spell
 * registered as REVERSE_HIT, zeroes rotation, resets swipe input, selects IDLE and adds a 5000
 * shield spell. Idle and start-moving only select IDLE and WALK.
 */
package com.pelnoren.pacroyal.behavior.state;

import com.pelnoren.pacroyal.engine.SwipeInput;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.behavior.trigger.TriggerHandlers;
import com.pelnoren.pacroyal.b.h.entity.ActionBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.b.h.entity.registry.RegistryEntry;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.spell.defense.ShieldSpell;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.Vector2;

public class PlayerState extends State {

    public PlayerState(Entity entity) {
        super(entity);
    }

    @Override
    public void onEvent(Entity second, Trigger triggerA, Trigger triggerB) {
        // Unlisted trigger types are ignored, and PAC and CHERRY share the food handler. BLOB
        // calls hitBy with the other entity first, the same order the food handler ends with. The
        // MONSTER handler ends with the player first.
        switch(triggerA.getType()){
            case "PAC":
            case "CHERRY":
                TriggerHandlers.handleFoodPickup(entity, second);
            break;
            case "BLOB":
                Entities.hitBy(second, entity);
                break;
            case "PORTAL":
                TriggerHandlers.handlePortal(entity, second);
                break;
            case "MONSTER":
                TriggerHandlers.handleMonsterHit(entity, second);
                break;
            case "EXTENSION":
                TriggerHandlers.handleExtension(entity, second, triggerA);
                break;
        }
    }

    @Override
    public void onEnter(Entity other) {
        super.onEnter(other);

        entity.getLevel().getWorld().createHitSpell(entity, entity.getComponent(ActionBehavior.class).profile);

        // Swipe input is reset only when the profile is repeatable. onStop resets it whenever
        // ActionBehavior is active.
        if(entity.hasComponents(ActionBehavior.class) && entity.getComponent(ActionBehavior.class).profile.isRepeatable()) {
            SwipeInput.getInstance().reset();
        }

        if(entity.hasComponents(TimerBehavior.class)){
            // With lives above zero the player goes back to the TimerBehavior home. At zero lives
            // the current position is kept.
            if(entity.getComponent(TimerBehavior.class).getLives() > 0){
                Vector2 location = entity.getComponent(TimerBehavior.class).getHome();

                entity.getComponent(Transform.class).setPosition(location);
            }
        }
    }

    @Override
    public void onIdle() {
        if (entity.hasActiveComponents(SelectorBehavior.class)) entity.getComponent(SelectorBehavior.class).select("IDLE");
    }

    @Override
    public void onStartMoving() {
        if (entity.hasActiveComponents(SelectorBehavior.class)) entity.getComponent(SelectorBehavior.class).select("WALK");
    }

    @Override
    public void onStop() {
        Entity trigger = entity.getLevel().getWorld().createHitSpell(entity, entity.getComponent(ActionBehavior.class).profile);

        Entities.reverseBounce(trigger);

        if (entity.hasActiveComponents(Registry.class)){
            entity.getComponent(Registry.class).register(new RegistryEntry(trigger, false, true, "REVERSE_HIT"));
        }

        // Rotation 0 is also the angle faceDirection gives a direction whose b is -1.
        if (entity.hasActiveComponents(Transform.class)) entity.getComponent(Transform.class).setRotation(0f);

        if (entity.hasActiveComponents(ActionBehavior.class)) SwipeInput.getInstance().reset();

        if (entity.hasActiveComponents(SelectorBehavior.class)) entity.getComponent(SelectorBehavior.class).select("IDLE");

        // The shield here gets 5000, against the 3000 in MonsterState.onStop.
        entity.getLevel().addEntity(new ShieldSpell(entity, 5000f));
    }

}
