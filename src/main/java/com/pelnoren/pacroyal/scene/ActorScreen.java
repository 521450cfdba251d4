package com.pelnoren.pacroyal.scene;

import c.a.a.b0.a.a_2;
import c.a.a.b0.a.e;
import c.a.a.r;

import com.badlogic.gdx.utils.i0;
import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.geom.ByteColor;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.screen.StageScreen;

/**
 * Base for scenes that rebuild their content group on every show and can run an entry action on
 * it.
 */
public abstract class ActorScreen extends StageScreen implements r {
    // Action run on the content group when the scene is shown
    protected a_2 enterAction;

    /**
     * Components are 0..255; opaque black until a subclass replaces it.
     */
    protected ByteColor clearColor;

    public a_2 exitAction;
    public ActorScreen returnScene;
    protected Vector2 origin;

    public e contentGroup;

    public ActorScreen(PacRoyalGame gameContext){
        super(gameContext);
        clearColor = new ByteColor(0,0,0,255);
    }

    public abstract void buildScene();

    public void setEnterAction(a_2 action, Vector2 o){
        enterAction = action;
        // Copies o, while setTransition keeps the caller's vector, so later changes to that vector
        // show up in origin there.
        origin = new Vector2(o.a, o.b);
    }

    public void setTransition(a_2 enterAction, Vector2 o, a_2 exitAction, ActorScreen returnScene){
        this.enterAction = enterAction;
        origin = o;
        this.exitAction = exitAction;
        this.returnScene = returnScene;
    }

    @Override
    public void n(){
        // Remove the previous content, then build the scene
        l0().clear();
        contentGroup = new e();
        // Subclasses add their actors to contentGroup here, so it must exist first.
        buildScene();

        // run the enter action on the content group
        if(enterAction != null){
            // The enter action is attached before the group is added and before enter().
            contentGroup.m();
            contentGroup.j(enterAction);
        }

        //add the content the stage
        Z(contentGroup);

        enter();
    }

    @Override
    public void W(){
    }

    @Override
    public void e(int w, int h){
        r0().n(w, h, true);
    }

    @Override
    public void b(){

    }

    @Override
    public void c(){}

    @Override
    public void s(float delta){
        // Each 0..255 component is divided by 255, so 255 gives 1.0 and 128 about 0.5.
        i0.a(clearColor.r / 255f, clearColor.g / 255f, clearColor.b / 255f, clearColor.a / 255f);
        game.batch.X(r0().c().f);
        super.s(delta);
    }
}
