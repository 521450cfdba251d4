/*
 * One global instance owns a progress, a spell progress and a position component, and resetAll
 * resets them in registration order.
 */
package com.pelnoren.pacroyal.components;

import java.util.ArrayList;

public class ComponentRegistry {
    private final static ComponentRegistry INSTANCE = new ComponentRegistry();
    /**
     * resetAll reaches only components added to this list; the public fields give direct access.
     */
    private final ArrayList<Component> components = new ArrayList<>();
    public final SpellProgressComponent spellProgressComponent = new SpellProgressComponent();
    public final ProgressComponent progressComponent = new ProgressComponent();
    public final PositionComponent positionComponent = new PositionComponent();

    private ComponentRegistry() {
        this.components.add(this.progressComponent);
        this.components.add(this.spellProgressComponent);
        this.components.add(this.positionComponent);

        // Resetting here gives PositionComponent non-null fields before load writes into
        // mapPixelSize.
        resetAll();
    }

    public static ComponentRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Resets progress, then spell progress, then position.
     */
    public void resetAll() {
        for (final Component component : components) {
            component.reset();
        }
    }
}
