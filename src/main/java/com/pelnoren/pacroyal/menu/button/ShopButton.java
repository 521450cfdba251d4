/*
 * Shop menu button whose listener passes contentGroup.j an a_2.m built from a downward slide
 * action and an a_2.k wrapping ShopPanSequence. That sequence first gives the current screen an
 * enter action made from an upward slide and an upward offset. It then asks the game to show
 * skinShopScreen with downward slide and offset actions, an upward slide, and the current screen
 * as the last argument.
 */
package com.pelnoren.pacroyal.menu.button;

import static com.pelnoren.pacroyal.layout.MoveActions.createSlideAction;
import static com.pelnoren.pacroyal.layout.MoveActions.offsetToEdge;

import c.a.a.b0.a.f;
import c.a.a.b0.a.j.a_2;
import c.a.a.b0.a.l.c_2;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.layout.MoveActions;
import com.pelnoren.pacroyal.scene.ActorScreen;

public class ShopButton extends MenuButton {

    public ShopButton(PacRoyalGame game, ActorScreen screen) {
        super(game, "shop.png");
        k(new ShopClickListener(this, screen, game));
    }

    class ShopClickListener extends c_2 {
        final ActorScreen screen;
        final PacRoyalGame game;

        /**
         * The ShopButton argument is accepted, but only the screen and the game are kept.
         */
        ShopClickListener(ShopButton shopButton, ActorScreen screen, PacRoyalGame game) {
            this.screen = screen;
            this.game = game;
        }

        // Slide the menu content out, then switch to the purchase screen
        @Override
        public void l(f event, float x, float y) {
            screen.contentGroup.j(a_2.m(
                    createSlideAction(MoveActions.Direction.DOWN, screen.r0()),
                    a_2.k(new ShopPanSequence(this))
            ));
        }

        class ShopPanSequence implements Runnable {
            final ShopClickListener shopClickListener;

            ShopPanSequence(ShopClickListener shopClickListener) {
                this.shopClickListener = shopClickListener;
            }

            @Override
            public void run() {
                // The enter action is set on the current screen before the shop screen is shown,
                // and both of its actions are sized from the current screen's r0 value.
                shopClickListener.screen.setEnterAction(
                        createSlideAction(MoveActions.Direction.UP, shopClickListener.screen.r0()),
                        offsetToEdge(MoveActions.Direction.UP, shopClickListener.screen.r0())
                );
                // The shop screen's actions are sized from its own r0 value rather than the
                // current screen's, and they run down, down, then up in the order given.
                shopClickListener.game.showScreen(
                        shopClickListener.game.skinShopScreen,
                        createSlideAction(MoveActions.Direction.DOWN, shopClickListener.game.skinShopScreen.r0()),
                        offsetToEdge(MoveActions.Direction.DOWN, shopClickListener.game.skinShopScreen.r0()),
                        createSlideAction(MoveActions.Direction.UP, shopClickListener.game.skinShopScreen.r0()),
                        shopClickListener.screen);
            }
        }
    }
}
