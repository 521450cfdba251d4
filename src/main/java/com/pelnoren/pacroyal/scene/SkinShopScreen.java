/*
 * Builds a five-page shop screen. The constructor registers a fixed set of child dialogs and
 * screens. buildScene adds a coin counter and an avatar button, then fills the page with one
 * section chosen by the current page: coin and ad tiles, or one of four skin groups. Each skin
 * group adds an energy pack button and several purchase buttons, all sharing one callback that
 * shows skinShopScreen again. Page turns slide the content out and show skinShopScreen with a
 * matching slide. Closing hands returnScene to the game, and showMessage and setWaitingVisible
 * forward to child screens found by class.
 */
package com.pelnoren.pacroyal.scene;

import com.pelnoren.pacroyal.PacRoyalGame;
import com.pelnoren.pacroyal.geom.Vector2;
import com.pelnoren.pacroyal.asset.GameAssets.TextureGroup;
import com.pelnoren.pacroyal.config.LevelManager;
import com.pelnoren.pacroyal.layout.MoveActions;
import com.pelnoren.pacroyal.layout.Preferences;
import com.pelnoren.pacroyal.screen.ConfirmPauseScreen;
import com.pelnoren.pacroyal.screen.WaitingScreen;
import com.pelnoren.pacroyal.screen.PagedPanelScreen;
import com.pelnoren.pacroyal.screen.SkinSelectScreen;
import com.pelnoren.pacroyal.screen.actor.ConfirmDialog;
import com.pelnoren.pacroyal.screen.actor.IconMessageDialog;
import com.pelnoren.pacroyal.screen.actor.OkDialog;
import com.pelnoren.pacroyal.ui.widgets.CoinCounter;
import com.pelnoren.pacroyal.menu.button.AvatarButton;
import com.pelnoren.pacroyal.skinshop.widget.EnergyPackButton;
import com.pelnoren.pacroyal.skinshop.widget.PurchaseButton;
import com.pelnoren.pacroyal.skinshop.widget.callback.PurchaseCallback;
import com.pelnoren.pacroyal.skinshop.widget.tile.LargeCoinPack;
import com.pelnoren.pacroyal.skinshop.widget.tile.MediumCoinPack;
import com.pelnoren.pacroyal.skinshop.widget.tile.RemoveAdsCard;
import com.pelnoren.pacroyal.skinshop.widget.tile.SmallCoinPack;

/**
 * Declares no fields of its own. game, page, origin, contentGroup, panel, tablePanel, headerImage,
 * exitAction and returnScene are all inherited from the PagedPanelScreen chain, so the sections
 * and callbacks here share that state.
 */
public class SkinShopScreen extends PagedPanelScreen
{
    /**
     * buildScene's switch handles pages 1 through 5, and any other page value gets only the coin
     * counter and avatar button. The 5 and the (0, 50) vector go to the base constructor
     * unchanged.
     */
    public SkinShopScreen(PacRoyalGame game)
    {
        super(game, 5, new Vector2(0.0f, 50.0f));

        // OkDialog and WaitingScreen are looked up by class in showMessage and setWaitingVisible, so
        // they must stay among these children.
        addChildren(new ConfirmDialog(game, this),
                new OkDialog(game, this),
                new IconMessageDialog(game, this),
                new SkinSelectScreen(game, this),
                new WaitingScreen(game, this),
                new ConfirmPauseScreen(game, this));
    }

    /**
     * Fills page 4 with an energy pack button and five purchase buttons for the SKIN_HIT keys.
     * They are placed in key order 1, 5, 3, 4, 2, so a button's slot in the grid does not follow
     * its key number.
     */
    private void addHitSkinButtons()
    {
        // Same action as in the other sections. It opens skinShopScreen centred, with no entry
        // action, and passes on the current exit action and return scene.
        PurchaseCallback energyAction = new PurchaseCallback()
        {
            @Override
            public void onAction()
            {
                game.showScreen(game.skinShopScreen, null, MoveActions.centerOf(game.skinShopScreen.r0()), exitAction, returnScene);
            }
        };

        // The value passed is the last page times 9. A last page of 4 gives 36, and 0 gives 0. All
        // four skin sections repeat this expression, so a change must be made in each of them.
        EnergyPackButton energyButton = new EnergyPackButton(game, this,
                LevelManager.getInstance().getLastPage() * 3 * 3,
                energyAction);
        energyButton.e0(0.6f);
        // The four skin sections share one grid. x is origin.a minus or plus 150, and the rows are
        // origin.b plus 390, plus 120 and minus 150. The energy button takes the top-left slot in
        // every section.
        energyButton.c0(origin.a - 150, origin.b + 390);
        contentGroup.n0(energyButton);

        // Along with spell1Button, this is the only purchase button given 0 as its final argument.
        // The rest of the section gets 500, 750, 1000 and 1000.
        PurchaseButton hit1Button = new PurchaseButton(game, this,
                game.resources.getRegion(TextureGroup.GAME_3, "hit1 (5).png"),
                Preferences.PreferenceKey.SKIN_HIT_1,
                energyAction, 0);
        hit1Button.e0(0.3f);
        hit1Button.X(c.a.a.w.b_2.x);
        hit1Button.c0(origin.a + 150, origin.b + 390);
        contentGroup.n0(hit1Button);

        PurchaseButton hit5Button = new PurchaseButton(game, this,
                game.resources.getRegion(TextureGroup.GAME_3, "hit5 (8).png"),
                Preferences.PreferenceKey.SKIN_HIT_5,
                energyAction, 500);
        hit5Button.e0(0.4f);
        hit5Button.X(c.a.a.w.b_2.x);
        hit5Button.c0(origin.a - 150, origin.b + 120);
        contentGroup.n0(hit5Button);

        PurchaseButton hit3Button = new PurchaseButton(game, this,
                game.resources.getRegion(TextureGroup.GAME_3, "hit3 (7).png"),
                Preferences.PreferenceKey.SKIN_HIT_3,
                energyAction, 750);
        hit3Button.e0(0.4f);
        hit3Button.X(c.a.a.w.b_2.x);
        hit3Button.c0(origin.a + 150, origin.b + 120);
        contentGroup.n0(hit3Button);

        PurchaseButton hit4Button = new PurchaseButton(game, this,
                game.resources.getRegion(TextureGroup.GAME_3, "hit4 (4).png"),
                Preferences.PreferenceKey.SKIN_HIT_4,
                energyAction, 1000);
        hit4Button.e0(0.3f);
        hit4Button.X(c.a.a.w.b_2.x);
        hit4Button.c0(origin.a - 150, origin.b - 150);
        contentGroup.n0(hit4Button);

        PurchaseButton hit2Button = new PurchaseButton(game, this,
                game.resources.getRegion(TextureGroup.GAME_3, "hit2 (5).png"),
                Preferences.PreferenceKey.SKIN_HIT_2,
                energyAction, 1000);
        hit2Button.e0(0.4f);
        hit2Button.c0(origin.a + 150, origin.b - 150);
        contentGroup.n0(hit2Button);
    }

    /**
     * Fills page 1 with four tiles that take only game and this, with no callback. Each gets the
     * same pair 320, 400 from g0. They sit on two rows at origin.b plus 360 and minus 50, not on
     * the skin-section rows.
     */
    private void addShopTiles()
    {
        RemoveAdsCard removeAdsCard = new RemoveAdsCard(game, this);
        removeAdsCard.g0(320, 400);
        removeAdsCard.c0(origin.a - 150, origin.b + 360);
        contentGroup.n0(removeAdsCard);

        SmallCoinPack smallCoinPack = new SmallCoinPack(game, this);
        smallCoinPack.g0(320, 400);
        smallCoinPack.c0(origin.a + 150, origin.b + 360);
        contentGroup.n0(smallCoinPack);

        MediumCoinPack mediumCoinPack = new MediumCoinPack(game, this);
        mediumCoinPack.g0(320, 400);
        mediumCoinPack.c0(origin.a - 150, origin.b - 50);
        contentGroup.n0(mediumCoinPack);

        LargeCoinPack largeCoinPack = new LargeCoinPack(game, this);
        largeCoinPack.g0(320, 400);
        largeCoinPack.c0(origin.a + 150, origin.b - 50);
        contentGroup.n0(largeCoinPack);
    }

    /**
     * Fills page 2 with five player-colour purchase buttons from TextureGroup.GAME_4. Unlike the
     * other skin sections, every button gets the same final argument of 1000 and the same 0.7 for
     * e0.
     */
    private void addPlayerSkinButtons()
    {
        // The enclosing screen's exitAction and returnScene fields are read when onAction
        // runs, not when this object is built, so later changes to them are picked up. Every
        // button in this section shares this one action.
        PurchaseCallback energyAction = new PurchaseCallback()
        {
            @Override
            public void onAction()
            {
                game.showScreen(game.skinShopScreen, null, MoveActions.centerOf(game.skinShopScreen.r0()), exitAction, returnScene);
            }
        };

        EnergyPackButton energyButton = new EnergyPackButton(game, this,
                LevelManager.getInstance().getLastPage() * 3 * 3,
                energyAction);
        energyButton.e0(0.6f);
        energyButton.c0(origin.a - 150, origin.b + 390);
        contentGroup.n0(energyButton);

        PurchaseButton redButton = new PurchaseButton(game, this,
                game.resources.getRegion(TextureGroup.GAME_4, "red_player (1).png"),
                Preferences.PreferenceKey.SKIN_RED_PLAYER,
                energyAction, 1000);
        redButton.e0(0.7f);
        redButton.c0(origin.a + 150, origin.b + 390);
        contentGroup.n0(redButton);

        PurchaseButton blueButton = new PurchaseButton(game, this,
                game.resources.getRegion(TextureGroup.GAME_4, "blue_player (1).png"),
                Preferences.PreferenceKey.SKIN_BLUE_PLAYER,
                energyAction, 1000);
        blueButton.e0(0.7f);
        blueButton.c0(origin.a - 150, origin.b + 120);
        contentGroup.n0(blueButton);

        PurchaseButton purpleButton = new PurchaseButton(game, this,
                game.resources.getRegion(TextureGroup.GAME_4, "purple_player (1).png"),
                Preferences.PreferenceKey.SKIN_PURPLE_PLAYER,
                energyAction, 1000);
        purpleButton.e0(0.7f);
        purpleButton.c0(origin.a + 150, origin.b + 120);
        contentGroup.n0(purpleButton);

        PurchaseButton orangeButton = new PurchaseButton(game, this,
                game.resources.getRegion(TextureGroup.GAME_4, "orange_player (1).png"),
                Preferences.PreferenceKey.SKIN_ORANGE_PLAYER,
                energyAction, 1000);
        orangeButton.e0(0.7f);
        orangeButton.c0(origin.a - 150, origin.b - 150);
        contentGroup.n0(orangeButton);

        PurchaseButton greenButton = new PurchaseButton(game, this,
                game.resources.getRegion(TextureGroup.GAME_4, "green_player (1).png"),
                Preferences.PreferenceKey.SKIN_GREEN_PLAYER,
                energyAction, 1000);
        greenButton.e0(0.7f);
        greenButton.c0(origin.a + 150, origin.b - 150);
        contentGroup.n0(greenButton);
    }

    /**
     * Fills page 5 with purchase buttons for SKIN_SHIFTING_2 through SKIN_SHIFTING_5, taking
     * regions from TextureGroup.GAME_3. The final argument steps 500, 750, 1000, 1000. diceButton
     * gets 1.0 for e0 where the others get 0.7.
     */
    private void addShiftingSkinButtons()
    {
        PurchaseCallback energyAction = new PurchaseCallback()
        {
            @Override
            public void onAction()
            {
                game.showScreen(game.skinShopScreen, null, MoveActions.centerOf(game.skinShopScreen.r0()), exitAction, returnScene);
            }
        };

        EnergyPackButton energyButton = new EnergyPackButton(game, this,
                LevelManager.getInstance().getLastPage() * 3 * 3,
                energyAction);
        energyButton.e0(0.6f);
        energyButton.c0(origin.a - 150, origin.b + 390);
        contentGroup.n0(energyButton);

        PurchaseButton coinButton = new PurchaseButton(game, this,
                game.resources.getRegion(TextureGroup.GAME_3, "coin.png"),
                Preferences.PreferenceKey.SKIN_SHIFTING_2,
                energyAction, 500);
        coinButton.e0(0.7f);
        coinButton.c0(origin.a + 150, origin.b + 390);
        contentGroup.n0(coinButton);

        PurchaseButton feetButton = new PurchaseButton(game, this,
                game.resources.getRegion(TextureGroup.GAME_3, "feet.png"),
                Preferences.PreferenceKey.SKIN_SHIFTING_3,
                energyAction, 750);
        feetButton.e0(0.7f);
        feetButton.c0(origin.a - 150, origin.b + 120);
        contentGroup.n0(feetButton);

        PurchaseButton diceButton = new PurchaseButton(game, this,
                game.resources.getRegion(TextureGroup.GAME_3, "dice (2).png"),
                Preferences.PreferenceKey.SKIN_SHIFTING_4,
                energyAction, 1000);
        diceButton.e0(1.0f);
        diceButton.c0(origin.a + 150, origin.b + 120);
        contentGroup.n0(diceButton);

        PurchaseButton ballButton = new PurchaseButton(game, this,
                game.resources.getRegion(TextureGroup.GAME_3, "ball (3).png"),
                Preferences.PreferenceKey.SKIN_SHIFTING_5,
                energyAction, 1000);
        ballButton.e0(0.7f);
        ballButton.c0(origin.a - 150, origin.b - 150);
        contentGroup.n0(ballButton);

    }

    /**
     * Fills page 3 with five flame-ring purchase buttons from TextureGroup.GAME_2. Each gets 0.3
     * for e0, and their final arguments run 0, 500, 750, 1000, 1000 in key order.
     */
    private void addSpellSkinButtons()
    {
        PurchaseCallback energyAction = new PurchaseCallback()
        {
            @Override
            public void onAction()
            {
                game.showScreen(game.skinShopScreen, null, MoveActions.centerOf(game.skinShopScreen.r0()), exitAction, returnScene);
            }
        };

        EnergyPackButton energyButton = new EnergyPackButton(game, this,
                LevelManager.getInstance().getLastPage() * 3 * 3,
                energyAction);
        energyButton.e0(0.6f);
        energyButton.c0(origin.a - 150, origin.b + 390);
        contentGroup.n0(energyButton);

        PurchaseButton spell1Button = new PurchaseButton(game, this,
                game.resources.getRegion(TextureGroup.GAME_2, "flame_ring_1 (1).png"),
                Preferences.PreferenceKey.SKIN_SPELL_1,
                energyAction, 0);
        spell1Button.e0(0.3f);
        spell1Button.c0(origin.a + 150, origin.b + 390);
        contentGroup.n0(spell1Button);

        PurchaseButton spell2Button = new PurchaseButton(game, this,
                game.resources.getRegion(TextureGroup.GAME_2, "flame_ring_2 (1).png"),
                Preferences.PreferenceKey.SKIN_SPELL_2,
                energyAction, 500);
        spell2Button.e0(0.3f);
        spell2Button.c0(origin.a - 150, origin.b + 120);
        contentGroup.n0(spell2Button);

        PurchaseButton spell3Button = new PurchaseButton(game, this,
                game.resources.getRegion(TextureGroup.GAME_2, "flame_ring_3 (1).png"),
                Preferences.PreferenceKey.SKIN_SPELL_3,
                energyAction, 750);
        spell3Button.e0(0.3f);
        spell3Button.c0(origin.a + 150, origin.b + 120);
        contentGroup.n0(spell3Button);

        PurchaseButton spell4Button = new PurchaseButton(game, this,
                game.resources.getRegion(TextureGroup.GAME_2, "flame_ring_4 (1).png"),
                Preferences.PreferenceKey.SKIN_SPELL_4,
                energyAction, 1000);
        spell4Button.e0(0.3f);
        spell4Button.c0(origin.a - 150, origin.b - 150);
        contentGroup.n0(spell4Button);

        PurchaseButton spell5Button = new PurchaseButton(game, this,
                game.resources.getRegion(TextureGroup.GAME_2, "flame_ring_5 (1).png"),
                Preferences.PreferenceKey.SKIN_SPELL_5,
                energyAction, 1000);
        spell5Button.e0(0.3f);
        spell5Button.c0(origin.a + 150, origin.b - 150);
        contentGroup.n0(spell5Button);
    }

    @Override
    public void buildScene()
    {
        super.buildScene();

        // Both panels keep their G() value. Only tablePanel's w() value grows, by 30, before
        // relayoutPanels runs.
        relayoutPanels(new Vector2(panel.G(), panel.w()), new Vector2(tablePanel.G(), tablePanel.w() + 30));
        headerImage.p0(new c.a.a.b0.a.l.j(game.resources.getRegion(TextureGroup.GUI_2, "panel_header_shop.png")));

        CoinCounter coinCounter = new CoinCounter(game);
        coinCounter.c0(120, 120);
        Z(coinCounter);

        AvatarButton avatarButton = new AvatarButton(game, this);
        // The avatar button's first coordinate is 120 less than r0().i(), while the coin counter
        // uses a plain 120.
        avatarButton.c0(r0().i() - 120, 120);
        Z(avatarButton);

        // The current page selects which shop section is filled in
        switch (page)
        {
            case 1:
            {
                addShopTiles();
                break;
            }

            case 2:
            {
                addPlayerSkinButtons();
                break;
            }

            case 3:
            {
                addSpellSkinButtons();
                break;
            }

            case 4:
            {
                addHitSkinButtons();
                break;
            }

            case 5:
            {
                // This is the last case, so leaving out break has no effect. The switch ends here
                // either way.
                addShiftingSkinButtons();
            }
        }
    }

    @Override
    protected void onClose()
    {
        if (exitAction != null)
        {
            // The hand-over to returnScene is wrapped together with exitAction in the
            // content group's action, instead of being called directly as in the else branch.
            contentGroup.j(c.a.a.b0.a.j.a_2.m(exitAction,
                    c.a.a.b0.a.j.a_2.k(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // returnScene is read when the Runnable runs, not when onClose is
                            // called. A change made to it before the wrapped action reaches this
                            // step is therefore what gets passed on.
                            game.d(returnScene);
                        }
                    })));
        }
        else
        {
            // With no exitAction there is nothing to wrap, so the scene is handed over at
            // once.
            game.d(returnScene);
        }
    }

    @Override
    protected void onPreviousPage()
    {
        // Both page directions show this shop again. The shop
        // content goes right, and the shop comes in with a RIGHT slide offset to the
        // matching edge.
        contentGroup.j(c.a.a.b0.a.j.a_2.m(MoveActions.createSlideAction(MoveActions.Direction.RIGHT, r0()),
                c.a.a.b0.a.j.a_2.k(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // exitAction and returnScene are read when the slide-out finishes. They
                        // are carried into the next showing of skinShopScreen, so the close
                        // behaviour survives page turns.
                        game.showScreen(game.skinShopScreen,
                                MoveActions.createSlideAction(MoveActions.Direction.RIGHT, game.skinShopScreen.r0()),
                                MoveActions.offsetToEdge(MoveActions.Direction.RIGHT, game.skinShopScreen.r0()),
                                exitAction, returnScene);
                    }
                })));
    }

    @Override
    public void setPage(int page)
    {
        // The base page change runs first, then skinShopScreen is shown centred, the same call the
        // energy action makes.
        super.setPage(page);

        game.showScreen(game.skinShopScreen, null, MoveActions.centerOf(game.skinShopScreen.r0()), exitAction, returnScene);
    }

    @Override
    protected void onNextPage()
    {
        contentGroup.j(c.a.a.b0.a.j.a_2.m(MoveActions.createSlideAction(MoveActions.Direction.LEFT, r0()),
                c.a.a.b0.a.j.a_2.k(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        game.showScreen(game.skinShopScreen,
                                MoveActions.createSlideAction(MoveActions.Direction.LEFT, game.skinShopScreen.r0()),
                                MoveActions.offsetToEdge(MoveActions.Direction.LEFT, game.skinShopScreen.r0()),
                                exitAction, returnScene);
                    }
                })));
    }

    /**
     * Forwards the text to the OkDialog child added in the constructor. An
     * IllegalArgumentException from the lookup or from buildDialog is printed and swallowed, so
     * the caller gets no sign that no message was shown.
     */
    public void showMessage(String text)
    {
        try
        {
            getChild(OkDialog.class).buildDialog(text);
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Uses the WaitingScreen child registered in the constructor. Calls with true and false are
     * not counted, so two true calls in a row each call enter.
     */
    public void setWaitingVisible(boolean visible)
    {
        try
        {
            // true enters the waiting screen and false calls resumeParent. Both paths print and
            // swallow an IllegalArgumentException the same way.
            if (visible)
            {
                getChild(WaitingScreen.class).enter();
            }
            else
            {
                getChild(WaitingScreen.class).resumeParent();
            }
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
    }
}
