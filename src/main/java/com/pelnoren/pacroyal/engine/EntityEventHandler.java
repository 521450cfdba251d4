/*
 * Reacts to entity lifecycle events in a level and keeps game statistics. When an entity is added,
 * it may attach a BubbleSpell, and for a repeatable action profile or a "MONSTER" tag it creates
 * an arrow entity and records it in the owner's Registry under a string key. Later calls set up
 * bubble frames, count monster kills, and push loss, win, kill and time totals into the shared
 * Preferences. State is shared through the ComponentRegistry and Preferences singletons rather
 * than held here.
 */
package com.pelnoren.pacroyal.engine;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.b.h.entity.ActionBehavior;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.ReferenceBehavior;
import com.pelnoren.pacroyal.b.h.entity.SelectorBehavior;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.TimerBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.registry.Registry;
import com.pelnoren.pacroyal.b.h.entity.registry.RegistryEntry;
import com.pelnoren.pacroyal.behavior.animation.Animation;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.components.ComponentRegistry;
import com.pelnoren.pacroyal.entity.CompositeEntity;
import com.pelnoren.pacroyal.entity.Entity;
import com.pelnoren.pacroyal.geom.ByteColor;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.reward.RewardGroup;
import com.pelnoren.pacroyal.spell.defense.BubbleSpell;

import java.util.ArrayList;

public class EntityEventHandler {

    public EntityEventHandler(GameWorld world) {
    }

    /**
     * Runs from EntityRegistry.addEntity after the entity has its id and is stored. The three
     * checks are independent, so an entity that has both a repeatable ActionBehavior profile and
     * the "MONSTER" tag gets two arrows, under the keys "DIRECTION_ARROW" and "ARROW".
     */
    public void onEntityAdded(Entity entity) {
        // Only an active TimerBehavior with more than one life gets a bubble here. For example, 2
        // lives spawns one BubbleSpell and 1 life spawns none; initBubbleFrames covers the
        // 1-or-fewer case.
        if (entity.hasActiveComponents(TimerBehavior.class)
                && entity.getComponent(TimerBehavior.class).getLives() > 1) {
            entity.getLevel().addEntity(new BubbleSpell(entity));
        }
        if (entity.hasComponents(ActionBehavior.class)) {
            RewardGroup levelGroup = entity.getComponent(ActionBehavior.class).profile;
            if (levelGroup.isRepeatable()) {
                // Publishes the profile to the shared spell progress component, so a later
                // repeatable entity overwrites the earlier one.
                ComponentRegistry.getInstance().spellProgressComponent.rewardGroup = levelGroup;
                // Creates the Registry on demand, so the arrow below always has a Registry to be
                // recorded in.
                if (!entity.hasComponents(Registry.class)) {
                    entity.addComponents(new Registry());
                }
                // This arrow is drawn at scale 1, while the monster arrow below uses .4, and it
                // stays enabled.
                Entity arrow = entity.getLevel().addEntity(new CompositeEntity(
                        new Transform(),
                        new LayeredBehavior(GameAssets.TextureGroup.GAME_1,
                                new SpriteFrame("direction_arrow"), 1f, LayeredBehavior.Layer.PLAYER)));
                arrow.getComponent(LayeredBehavior.class).setTint(new ByteColor(255, 125, 90, 200));
                entity.getComponent(Registry.class).register(new RegistryEntry(arrow, true, false, "DIRECTION_ARROW"));
            }
        }
        if (entity.hasComponents(TagsBehavior.class)
                && entity.getComponent(TagsBehavior.class).hasTag("MONSTER")) {
            if(!entity.hasComponents(Registry.class)) {
                entity.addComponents(new Registry());
            }
            // The monster's arrow starts disabled. It takes its tint from
            // ReferenceBehavior.target only when that component is present.
            Entity arrow = entity.getLevel().addEntity(new CompositeEntity(
                    new Transform(),
                    new LayeredBehavior(GameAssets.TextureGroup.GAME_1,
                            new SpriteFrame("direction_arrow"), .4f, LayeredBehavior.Layer.PLAYER)));
            arrow.getComponent(LayeredBehavior.class).setEnabled(false);
            if(entity.hasComponents(ReferenceBehavior.class)) {
                arrow.getComponent(LayeredBehavior.class).setTint(entity.getComponent(ReferenceBehavior.class).target);
            }
            entity.getComponent(Registry.class).register(new RegistryEntry(arrow, true, false, "ARROW"));
        }

    }


    /**
     * Needs a TimerBehavior, a Registry holding a "BUBBLE" entry, and a SelectorBehavior on the
     * entity itself. The frames are then added to the selector of the bubble's image entity.
     * Nothing happens while lives are above 1, which mirrors the more-than-one-life test in
     * onEntityAdded.
     */
    public void initBubbleFrames(Entity entity) {
        if (entity.hasComponents(TimerBehavior.class, Registry.class) &&
                entity.getComponent(Registry.class).getEntries().containsKey("BUBBLE")) {
            Entity image = entity.getComponent(Registry.class).getEntries().get("BUBBLE").getImage();
            if (entity.hasComponents(SelectorBehavior.class)) {
                if (entity.getComponent(TimerBehavior.class).getLives() <= 1) {
                    ArrayList<SpriteFrame> frames = new ArrayList<>();
                    // The inclusive bounds give seven names, "bubble (1)" through "bubble (7)".
                    for (int i = 1; i <= 7; i++) {
                        frames.add(new SpriteFrame("bubble (" + i + ")"));
                    }
                    image.getComponent(SelectorBehavior.class).addOptions(new Animation(
                            "BUBBLE", 120,
                            frames.toArray(new SpriteFrame[0])
                    ));
                    // Turns looping off on whichever option the image's selector currently has
                    // selected, so it plays once.
                    image.getComponent(SelectorBehavior.class).getSelected().setLooping(false);
                }
            }
        }
    }

    /**
     * Only entities tagged "MONSTER" raise the shared kill counter; other deaths are ignored.
     */
    public void onMonsterKilled(Entity monster) {
        if (monster.hasComponents(TagsBehavior.class)
                && monster.getComponent(TagsBehavior.class).hasTag("MONSTER")) {
            ComponentRegistry.getInstance().progressComponent.kills++;
        }
    }

    public void onLose() {
        Preferences.getInstance().increment(Preferences.PreferenceKey.TOTAL_LOSS, 1);
    }

    /**
     * Records a winning run: it adds progressComponent.count to the kill total, one win, and the
     * elapsed time. The cast drops the fraction, so an elapsed value of 12.9 adds 12.
     */
    public void reportStats() {
        Preferences.getInstance().increment(Preferences.PreferenceKey.TOTAL_MONSTER_KILLED, ComponentRegistry.getInstance().progressComponent.count);
        Preferences.getInstance().increment(Preferences.PreferenceKey.TOTAL_WIN, 1);
        Preferences.getInstance().increment(Preferences.PreferenceKey.TOTAL_PLAYED_TIME, (int) ComponentRegistry.getInstance().progressComponent.elapsed);


    }
}
