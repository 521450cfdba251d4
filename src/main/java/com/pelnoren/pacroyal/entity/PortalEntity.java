/*
 * Builds a rotating portal from four sprite layers and wires it to open and close. Components are
 * created in enter, not in the constructor, because the three child entities must be added to the
 * level that enter supplies. The main entity holds a color switch that is given the children. Its
 * replacement state swaps in a fill or drain animation on each open or close, and it enables or
 * disables the children's sprite layers.
 */
package com.pelnoren.pacroyal.entity;

import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.engine.EntityRegistry;
import com.pelnoren.pacroyal.behavior.animation.SpriteFrame;
import com.pelnoren.pacroyal.behavior.state.State;
import com.pelnoren.pacroyal.behavior.trigger.Trigger;
import com.pelnoren.pacroyal.b.h.entity.ColorSwitchBehavior;
import com.pelnoren.pacroyal.b.h.entity.LayeredBehavior;
import com.pelnoren.pacroyal.b.h.entity.SoundBehavior;
import com.pelnoren.pacroyal.b.h.entity.TagsBehavior;
import com.pelnoren.pacroyal.b.h.entity.Transform;
import com.pelnoren.pacroyal.b.h.entity.action.ActionSequence;
import com.pelnoren.pacroyal.b.h.entity.action.DrainAction;
import com.pelnoren.pacroyal.b.h.entity.action.FillAction;
import com.pelnoren.pacroyal.b.h.entity.action.ParallelAction;
import com.pelnoren.pacroyal.b.h.entity.action.RotateAction;
import com.pelnoren.pacroyal.component.data.ShapeMapComponent;
import com.pelnoren.pacroyal.geom.Vector2;

public class PortalEntity extends Entity {

    /**
     * Both values are kept until enter, where every component is built from them.
     */
    private final Vector2 position;
    private final String portalName;

    public PortalEntity(Vector2 position, String name) {
        this.position = position;
        portalName = name;
    }

    /**
     * Sets the switch's open flag, then enables or disables the sprite layer of each linked
     * entity; linked entities without a LayeredBehavior are skipped.
     */
    private void setLinkedPortalsActive(boolean active) {
        ColorSwitchBehavior switchBehavior = getComponent(ColorSwitchBehavior.class);
        switchBehavior.setOpen(active);
        for (Entity linked : switchBehavior.getEntities()) {
            if (linked.hasComponents(LayeredBehavior.class)) {
                linked.getComponent(LayeredBehavior.class).setEnabled(active);
            }
        }
    }

    @Override
    public void enter(long id, EntityRegistry level) {
        // Must run first so that level is set before the children are added below; it also resets
        // the default State, which is replaced at the end of this method.
        super.enter(id, level);

        // Names outside the four listed cases fall back to blue.
        ColorSwitchBehavior.Color color = ColorSwitchBehavior.Color.BLUE;
        switch (portalName) {
            case "portal_purple":
                color = ColorSwitchBehavior.Color.PURPLE;
                break;
            case "portal_yellow":
                color = ColorSwitchBehavior.Color.YELLOW;
                break;
            case "portal_green":
                color = ColorSwitchBehavior.Color.GREEN;
                break;
            case "portal_blue":
                color = ColorSwitchBehavior.Color.BLUE;
                break;
        }

        // The core and the two rings are separate entities at this portal's position; the rings
        // rotate in opposite directions, at 1 and -1.
        CompositeEntity core = new CompositeEntity();
        CompositeEntity portal1 = new CompositeEntity();
        CompositeEntity portal2 = new CompositeEntity();

        // Sprite regions are the portal name plus a suffix: (1) this entity, (2) the core, (3) and
        // (4) the two rings.
        core.addComponents(
                new Transform(position),
                new LayeredBehavior(GameAssets.TextureGroup.GAME_1, new SpriteFrame(portalName + " (2)"), 0.5f, LayeredBehavior.Layer.SPELL)
        );

        portal1.addComponents(
                new Transform(position),
                new LayeredBehavior(GameAssets.TextureGroup.GAME_1, new SpriteFrame(portalName + " (3)"), 0.8f, LayeredBehavior.Layer.SPELL),
                new ActionSequence(
                        new RotateAction(portal1, 1f)
                )
        );

        portal2.addComponents(
                new Transform(position),
                new LayeredBehavior(GameAssets.TextureGroup.GAME_1, new SpriteFrame(portalName + " (4)"), 0.8f, LayeredBehavior.Layer.SPELL),
                new ActionSequence(
                        new RotateAction(portal2, -1f)
                )
        );

        // Components are added after super.enter has already marked the entity active; the color
        // switch receives 10000f, the chosen color and the three child entities.
        addComponents(
                new Transform(position),
                new LayeredBehavior(GameAssets.TextureGroup.GAME_1, new SpriteFrame(portalName + " (1)"), 0.5f, LayeredBehavior.Layer.SPELL),
                new ColorSwitchBehavior(10000f, color, portal1, portal2, core),
                new ShapeMapComponent(new Trigger(20f, "PORTAL")),
                new TagsBehavior("PORTAL"),
                new SoundBehavior(),
                new ActionSequence(
                        new RotateAction(this, 0.5f)
                )
        );

        // The children are registered here because level is only non-null after super.enter.
        level.addEntity(core);
        level.addEntity(portal1);
        level.addEntity(portal2);

        // This anonymous State overrides setOpen. Each call clears the action list before adding
        // one parallel action, so animations do not pile up. The clear also drops the initial lone
        // rotation, which is why both branches add a rotation at 0.5 again.
        setState(new State(this) {
            @Override
            public void setOpen(boolean open) {
                super.setOpen(open);

                entity.getComponent(ActionSequence.class).getActions().clear();

                if (open) {
                    entity.getComponent(ActionSequence.class).getActions().add(
                            new ParallelAction(
                                    new RotateAction(entity, 0.5f),
                                    new FillAction(entity, 0.01f, 0.5f) {
                                        @Override
                                        protected void onDeactivated() {
                                            // The linked layers are enabled only when the fill
                                            // action deactivates, so the children appear after the
                                            // fill rather than at once.
                                            PortalEntity.this.setLinkedPortalsActive(true);
                                        }
                                    }
                            )
                    );
                } else {
                    entity.getComponent(ActionSequence.class).getActions().add(
                            new ParallelAction(
                                    new RotateAction(entity, 0.5f),
                                    new DrainAction(entity, 0.01f, 0.3f)
                            )
                    );
                    // On close, the linked layers are disabled at once, without waiting for the
                    // drain.
                    PortalEntity.this.setLinkedPortalsActive(false);
                }

            }
        });
    }

}
