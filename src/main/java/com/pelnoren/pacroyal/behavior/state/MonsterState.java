/*
 * Handles a monster entity's state changes. Entering remembers the other entity as target and
 * spawns a hit spell. It also turns on movement and layered behavior, drops the MONSTER tags,
 * resets modules and may give a stationary off-center monster a direction. Stopping spawns a
 * bounced-back hit spell registered as REVERSE_HIT, restores the MONSTER tags, resets velocity,
 * selects IDLE and adds a 3000 shield spell. Idle and start-moving choose RESPAWN while the
 * TimerBehavior reports itself inactive, and departing adds the MONSTER tag back.
 */
package com.pelnoren.pacroyal.behavior.state;

import com.pelnoren.pacroyal.velocity.VelocityState;
import com.pelnoren.pacroyal.b.h.entity.ActionBehavior;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.ModuleBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.b.h.entity.Movement;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.b.h.entity.registry.RegistryEntry;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.spell.defense.ShieldSpell;
import com.pelnoren.pacroyal.spell.hit.HitSpellSmall;
import com.pelnoren.pacroyal.geom.Entities;

public class MonsterState extends State {

    /**
     * Entity from the latest onEnter. onStop builds its hit spell from this entity's
     * ActionBehavior profile and falls back to a HitSpellSmall while it is null or has no
     * ActionBehavior.
     */
    private Entity target = null;

    public MonsterState(Entity entity){
        super(entity);
    }

    @Override
    public void onEnter(Entity other) {
        super.onEnter(other);

        target = other;

        // An ActionBehavior on the other entity lets the world build the spell from that profile.
        // Otherwise a HitSpellSmall is placed at this monster's position in its color.
        if (other.hasComponents(ActionBehavior.class)) {
            entity.getLevel().getWorld().createHitSpell(entity, other.getComponent(ActionBehavior.class).profile);
        }
        else {
            entity.getLevel().addEntity(new HitSpellSmall(Entities.positionOf(entity), Entities.colorOf(entity)));
        }

        // MONSTER is removed from both the Movement tag set and the TagsBehavior tag set. onStop
        // adds it back to both, but onDeparture restores only the TagsBehavior one.
        if (entity.hasComponents(Movement.class)){
            entity.getComponent(Movement.class).setEnabled(true);
            entity.getComponent(Movement.class).getTags().remove("MONSTER");
        }

        if (entity.hasComponents(LayeredBehavior.class)) {
            entity.getComponent(LayeredBehavior.class).setEnabled(true);
        }

        if (entity.hasComponents(TagsBehavior.class)) {
            entity.getComponent(TagsBehavior.class).getTags().remove("MONSTER");
        }

        if (entity.hasComponents(ModuleBehavior.class)) entity.getComponent(ModuleBehavior.class).resetAll();

        if (entity.hasActiveComponents(Movement.class, Transform.class)){
            Movement movement = entity.getComponent(Movement.class);

            // A standing monster off the cell center gets a direction along its free axis
            if(!Entities.isOnCellCenter(entity)){
                // Only a zero direction is replaced. Centered on Y gives (1, 0), and centered on X
                // gives (0, 1). If both checks hold, the second call wins and (0, 1) is kept. If
                // neither holds, the direction stays zero.
                if (movement.getDirection().a.equals(0) && movement.getDirection().b.equals(0)){
                    if (Entities.isOnCellCenterY(entity)) movement.setDirection(1,  0);

                    if (Entities.isOnCellCenterX(entity)) movement.setDirection(0, 1);
                }
            }
        }

    }

    @Override
    public void onIdle() {
        if (entity.hasActiveComponents(SelectorBehavior.class)) {

            // RESPAWN needs the TimerBehavior to be an active component whose isActive still
            // returns false. Every other case, including a missing timer, selects IDLE.
            if (entity.hasActiveComponents(TimerBehavior.class) && !entity.getComponent(TimerBehavior.class).isActive()) {
                entity.getComponent(SelectorBehavior.class).select("RESPAWN");
            }
            else {
                entity.getComponent(SelectorBehavior.class).select("IDLE");
            }
        }
    }

    @Override
    public void onDeparture(Entity other) {
        super.onDeparture(other);

        if(entity.hasComponents(TagsBehavior.class)){
            entity.getComponent(TagsBehavior.class).getTags().add("MONSTER");
        }
    }

    @Override
    public void onStartMoving() {
        if (entity.hasActiveComponents(SelectorBehavior.class)) {

            if (entity.hasActiveComponents(TimerBehavior.class) && !entity.getComponent(TimerBehavior.class).isActive()) {
                entity.getComponent(SelectorBehavior.class).select("RESPAWN");

                // Only at a cell center is the velocity set to the MEDIUM level at speed 16. Off
                // center the velocity is left as it is.
                if (Entities.isOnCellCenter(entity)) {
                    entity.getComponent(Movement.class).getVelocity().level = VelocityState.VelocityLevel.MEDIUM;

                    entity.getComponent(Movement.class).getVelocity().speed = 16.0f;
                }
            }
            else {
                entity.getComponent(SelectorBehavior.class).select("WALK");
            }
        }
    }

    @Override
    public void onStop(){
        Entity trigger;

        if (target != null && target.hasComponents(ActionBehavior.class)) {
            trigger = entity.getLevel().getWorld().createHitSpell(entity, target.getComponent(ActionBehavior.class).profile);
        }
        else {
            HitSpellSmall hitSpellSmall = new HitSpellSmall(Entities.positionOf(entity), Entities.colorOf(entity));

            entity.getLevel().addEntity(hitSpellSmall);

            trigger = hitSpellSmall;
        }

        // The spell is bounced back before it is registered under REVERSE_HIT. State.onEnter later
        // clears the registry's non-persistent entries when a state is entered.
        Entities.reverseBounce(trigger);

        if (entity.hasActiveComponents(Registry.class)){
            entity.getComponent(Registry.class).register(new RegistryEntry(trigger, false, true, "REVERSE_HIT"));
        }

        if (entity.hasActiveComponents(Movement.class)) {
            // The contains check keeps a second MONSTER entry out of the Movement tag collection.
            if(!entity.getComponent(Movement.class).getTags().contains("MONSTER")) entity.getComponent(Movement.class).getTags().add("MONSTER");

            entity.getComponent(Movement.class).getVelocity().reset();
        }

        if(entity.hasComponents(TagsBehavior.class)) {
            entity.getComponent(TagsBehavior.class).getTags().add("MONSTER");
        }

        if(entity.hasActiveComponents(SelectorBehavior.class)) entity.getComponent(SelectorBehavior.class).select("IDLE");

        // The shield here gets 3000, against the 5000 that PlayerState.onStop passes.
        entity.getLevel().addEntity(new ShieldSpell(entity, 3000f));
    }

}
