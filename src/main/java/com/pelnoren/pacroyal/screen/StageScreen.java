/*
 * Base for screens arranged as a tree, where each screen keeps its parent and at most one child
 * per concrete class. visible gates updates: s(delta) does nothing for a hidden screen, and
 * otherwise runs Y and h0 on itself and then ticks every child. enter() makes a screen visible,
 * plays the transition sound and calls show(). It then has any visible children hand back through
 * resumeParent and finally runs the onEnter hook.
 */
package com.pelnoren.pacroyal.screen;

import c.a.a.i;
import c.a.a.w.j;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.asset.SoundManager;

import java.util.HashMap;

public abstract class StageScreen extends c.a.a.b0.a.h {

    protected final PacRoyalGame game;
    protected final StageScreen parent;

    protected HashMap<Class<? extends StageScreen>, StageScreen> children = new HashMap<>();

    public boolean visible = false;

    /**
     * Keyed by getClass(), so a second child of the same class replaces the first.
     */
    public void addChildren(StageScreen... children) {
        for (StageScreen s : children)
            this.children.put(s.getClass(), s);
    }

    /**
     * Does nothing if the screen is already hidden; on a screen built without a parent this throws
     * NullPointerException.
     */
    public void resumeParent() {
        if (visible) {
            visible = false;
            parent.show();
        }
    }

    /**
     * Looks up the exact class a child was registered with: a ConfirmPauseScreen cannot be fetched
     * with PauseScreen.class, and an unknown class throws IllegalArgumentException.
     */
    public <T extends StageScreen> T getChild(Class<T> child) {
        if (!children.containsKey(child))
            throw new IllegalArgumentException("Child not found " + child.getName());

        return child.cast(children.get(child));
    }

    public boolean hasActiveChild() {
        for (StageScreen s : children.values()) {
            if (s.visible) return true;
        }
        return false;
    }

    public StageScreen(PacRoyalGame game) {
        this(game, null, new com.badlogic.gdx.utils.y0.a_2(PacRoyalGame.screenWidth, PacRoyalGame.screenHeight, new j()));
    }

    public StageScreen(PacRoyalGame game, StageScreen parent) {
        this(game, parent, new com.badlogic.gdx.utils.y0.a_2(PacRoyalGame.screenWidth, PacRoyalGame.screenHeight, new j()));
    }

    public StageScreen(PacRoyalGame game, StageScreen parent, com.badlogic.gdx.utils.y0.b_2 stageViewport) {
        super(stageViewport);
        stageViewport.n(stageViewport.e(), stageViewport.d(), true);

        this.game = game;
        this.parent = parent;
    }

    protected void onEnter() {

    }

    public void enter() {
        visible = true;
        game.resources.getSoundManager().playSound(SoundManager.SoundEffect.TRANSITION, 1f);
        show();

        // Any child that is still visible hides itself and calls its parent's show() again.
        for (StageScreen s : children.values()) {
            s.resumeParent();
        }

        onEnter();
    }

    public void open() {
        enter();
    }

    public void show() {//default behaviour
        i.d.a(this);
    }

    public void s(float delta) {
        if (visible) {
            Y(delta);
            h0();

            // Children tick only while this screen is visible, and only after Y and h0 have run on
            // it.
            for (StageScreen s : children.values())
                s.s(delta);
        }
    }
}
