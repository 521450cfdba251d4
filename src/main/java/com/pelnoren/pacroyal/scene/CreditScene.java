/*
 * A two-argument PagedPanelScreen that shows credit texts. buildScene puts the credit header image
 * on the panel and adds the texts for the current page. Each page change rebuilds the view by
 * asking the game to show creditScene again. Previous and next first run a slide on contentGroup
 * and then show creditScene with a matching slide, while setPage shows it centred with no slide.
 */
package com.pelnoren.pacroyal.scene;

import c.a.a.b0.a.j.a_2;
import c.a.a.b0.a.l.j;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.MoveActions;
import com.pelnoren.pacroyal.loader.TextStore;
import com.pelnoren.pacroyal.screen.PagedPanelScreen;

public class CreditScene extends PagedPanelScreen {
    public CreditScene(PacRoyalGame gameContext){
        super(gameContext,2);
    }

    @Override
    public void buildScene(){
        super.buildScene();

        headerImage.p0(new j(game.resources.getRegion(GameAssets.TextureGroup.GUI_2,"panel_header_credit.png")));

        // Text keys are "credit_scene_" followed by page, so page 0 reads "credit_scene_0". The
        // anchor point is computed only from values read off panel, so the texts follow wherever
        // the panel is placed.
        TextStore.getInstance().addTextsToStage(game, contentGroup,
                new Vector2(panel.H() + panel.G() * panel.C() / 2,
                        panel.I() + panel.w() * panel.D()),"credit_scene_" + page);
    }

    @Override
    protected void onClose(){
        // Closing returns to the main menu rather than the previous scene.
        game.d(game.mainMenuScene);
    }

    @Override
    protected void onPreviousPage(){
        // The showScreen call is wrapped in a Runnable placed after the RIGHT slide in one a_2.m
        // call on contentGroup. It passes null for exit action and return scene, so those given to
        // this screen through setPage are not forwarded on this path.
        contentGroup.j(a_2.m(
                MoveActions.createSlideAction(MoveActions.Direction.RIGHT, r0()),
                a_2.k(new Runnable(){
                    public void run(){
                        game.showScreen(game.creditScene,
                                MoveActions.createSlideAction(MoveActions.Direction.RIGHT, game.creditScene.r0()),
                                MoveActions.offsetToEdge(MoveActions.Direction.RIGHT, game.creditScene.r0()), null, null);
                    }
                })
        ));
    }

    @Override
    public void setPage(int p){
        super.setPage(p);
        // Shows creditScene centred with no slide, passing on the exit action and return scene this
        // screen received.
        game.showScreen(game.creditScene, null, MoveActions.centerOf(game.creditScene.r0()), exitAction, returnScene);
    }

    @Override
    protected void onNextPage(){
        // Mirror of onPreviousPage, with LEFT in place of RIGHT for both the outgoing slide and
        // the incoming slide and edge offset.
        contentGroup.j(a_2.m(
                MoveActions.createSlideAction(MoveActions.Direction.LEFT, r0()),
                a_2.k(new Runnable(){
                    public void run(){
                        game.showScreen(game.creditScene,
                                MoveActions.createSlideAction(MoveActions.Direction.LEFT, game.creditScene.r0()),
                                MoveActions.offsetToEdge(MoveActions.Direction.LEFT, game.creditScene.r0()), null, null);
                    }
                })
        ));
    }
}
