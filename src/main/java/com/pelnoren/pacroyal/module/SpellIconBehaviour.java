/*
 * Shows above the owner an icon for the spell it could cast now, and lets a tap cast it. The
 * constructor builds one icon entity per given reward and registers it in the owner's Registry
 * under SPELL_ICON_ plus the reward name. Each tick may award the current spell on a tap.
 * refreshSpellIcons then hides every icon and re-enables only the one for the reward the owner's
 * spell tracker finds, queuing a SPELL sound when that reward's size changes. invoke and reset
 * have no effect.
 */
package com.pelnoren.pacroyal.module;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.engine.SwipeInput;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.b.h.entity.ActionBehavior;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.b.h.entity.registry.RegistryEntry;
import com.pelnoren.pacroyal.entity.CompositeEntity;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.reward.Reward;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.geom.ByteColor;
import com.pelnoren.pacroyal.geom.Entities;
import com.pelnoren.pacroyal.geom.GridPos;
import com.pelnoren.pacroyal.geom.Vector2;

import java.util.List;

public class SpellIconBehaviour extends TimedEffect {

    /**
     * Size of the last shown spell, or null when none is shown; it makes the sound play once per
     * size change.
     */
    private Reward.Size currentSize;

    public SpellIconBehaviour(Entity owner, List<Reward> rewardList) {

        super(owner);

        // init all icons
        for (Reward reward : rewardList) {
            // Each icon starts at the owner's position at construction time, with an offset of (0,
            // -50).
            Transform transform = new Transform(Entities.positionOf(owner), new Vector2(0f, -50f));
            LayeredBehavior iconBehavior = new LayeredBehavior(GameAssets.TextureGroup.GAME_2, new SpriteFrame(reward.getName(), new GridPos(100, 100)),
                    1f,
                    LayeredBehavior.Layer.SPELL_ICON
            );
            iconBehavior.setTint(new ByteColor(255, 255, 255, 250));
            TagsBehavior icon = new TagsBehavior(reward.getName());

            // The Registry is created on the first pass only; an empty reward list adds no
            // Registry and no icons.
            if (!owner.hasComponents(Registry.class)) {
                owner.addComponents(new Registry());
            }

            Entity iconEntity = owner.getLevel().addEntity(new CompositeEntity(transform, iconBehavior, icon));
            owner.getComponent(Registry.class).register(new RegistryEntry(iconEntity, true, true, "SPELL_ICON_" + reward.getName()));
        }
    }

    private void refreshSpellIcons() {

        if (owner.hasActiveComponents(Registry.class)) {
            // findReward returns the highest-valued reward the tracker's progress has reached, or
            // null.
            Reward activeSpell = owner.getComponent(ActionBehavior.class).spells.findReward();

            // always clear first
            for(Reward reward : ComponentRegistry.getInstance().spellProgressComponent.rewardGroup.rewards) {
                // Icons are hidden by name from the shared reward group, so an icon whose reward
                // is not in that group is never hidden here.
                RegistryEntry entry = owner.getComponent(Registry.class).getEntries().get("SPELL_ICON_" + reward.getName());

                if (entry != null &&
                        entry.getImage().hasActiveComponents(LayeredBehavior.class)) {
                    // turn off spell icons for all entries
                    entry.getImage().getComponent(LayeredBehavior.class).setEnabled(false);
                }
            }

            if (activeSpell != null) {
                RegistryEntry entry = owner.getComponent(Registry.class).getEntries().get("SPELL_ICON_" + activeSpell.getName());

                // play spell sound
                if (currentSize == null ||
                        currentSize != activeSpell.getSize()) {
                    // Example: SMALL then SMALL plays one sound, and SMALL then MEDIUM plays two;
                    // after a tick with no spell, currentSize is null and the same size sounds
                    // again.
                    currentSize = activeSpell.getSize();

                    if (owner.hasActiveComponents(SoundBehavior.class)) {
                        owner.getComponent(SoundBehavior.class).getSounds().add(SoundBehavior.SoundEvent.SPELL);
                    }
                }

                if (entry != null &&
                        entry.getImage().hasComponents(LayeredBehavior.class)) {
                    // turn only the active spell's icon on
                    entry.getImage().getComponent(LayeredBehavior.class).setEnabled(true);
                }
            } else {
                currentSize = null;
            }
        }
    }

    @Override
    public void invoke(boolean active) {

    }

    @Override
    public void tick(float delta) {
        // A tap counts only when the action behaviour is ready and the timer, if the owner has
        // one, is active.
        if (owner.hasActiveComponents(ActionBehavior.class) &&
                owner.getComponent(ActionBehavior.class).isReady() &&
                (!owner.hasActiveComponents(TimerBehavior.class) ||
                        owner.getComponent(TimerBehavior.class).isActive())) {

            if (SwipeInput.getInstance().getTapDirection() == SwipeInput.SwipeDirection.TAP) {
                owner.getComponent(ActionBehavior.class).spells.award();
                // Clearing the tap after the award keeps one tap from casting again on the next
                // tick.
                SwipeInput.getInstance().clearTap();
            }
        }
        // Icons are refreshed on every tick, even when no tap was taken, so they follow progress
        // changes made elsewhere.
        refreshSpellIcons();
    }

    @Override
    public void reset() {

    }
}
