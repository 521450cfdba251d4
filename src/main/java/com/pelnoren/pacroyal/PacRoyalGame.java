/*
 * Root game object. It keeps the ad service, language, platform, assets and optional billing, and
 * starts ad loading in its constructor. f() creates the sprite batch and every scene, registers
 * four consumable products when billing is set, then switches to the loading scene. a() forwards
 * to the batch, the asset manager and billing, so it expects f() to have run first. Purchases and
 * prices are looked up through billing by product id.
 */
package com.pelnoren.pacroyal;

import c.a.a.a0.d;
import c.a.a.a0.i;
import c.a.a.a0.j;
import c.a.a.a0.k;
import c.a.a.h;

import com.badlogic.gdx.graphics.g2d.l;
import com.pelnoren.pacroyal.ads.AdService;
import com.pelnoren.pacroyal.ads.PurchaseHandler;
import com.pelnoren.pacroyal.asset.GameAssets;
import com.pelnoren.pacroyal.layout.MoveActions;
import com.pelnoren.pacroyal.scene.ActorScreen;
import com.pelnoren.pacroyal.scene.CreditScene;
import com.pelnoren.pacroyal.scene.GameScene;
import com.pelnoren.pacroyal.scene.PreparingScene;
import com.pelnoren.pacroyal.scene.LevelGridScene;
import com.pelnoren.pacroyal.scene.LoadingScene;
import com.pelnoren.pacroyal.scene.MainMenuScene;
import com.pelnoren.pacroyal.scene.MultiPlayerScene;
import com.pelnoren.pacroyal.scene.SkinShopScreen;
import com.pelnoren.pacroyal.scene.UpgradeScene;

public class PacRoyalGame extends h {
    public static int screenWidth = 896;
    public static int screenHeight = 1600;

    public static String version = "1.2.3";

    /**
     * Set from outside after construction. f() and a() skip billing when it is null, but
     * purchaseProduct and getPrice need it set.
     */
    public j billing;

    public enum Platform {
        IOS, ANDROID
    }

    public final Platform platform;
    public final String language;
    public final GameAssets resources;
    public final AdService adService;

    public com.badlogic.gdx.graphics.g2d.l batch;
    public ActorScreen loadingScene;
    public ActorScreen mainMenuScene;
    public ActorScreen creditScene;
    public ActorScreen multiPlayerScene;
    public SkinShopScreen skinShopScreen;
    public LevelGridScene levelGridScene;
    public PreparingScene preparingScene;
    public GameScene gameScene;

    public PacRoyalGame(AdService adService, String lang, Platform platform) {
        this.adService = adService;
        this.platform = platform;
        this.language = lang;
        this.resources = new GameAssets(this);

        adService.loadAds();
    }

    @Override
    public void a() {
        batch.a();
        resources.getAssetManager().a();

        if (billing != null)
            billing.a();
    }

    @Override
    public void f() {
        batch = new l();
        loadingScene = new LoadingScene(this);
        mainMenuScene = new MainMenuScene(this);
        creditScene = new CreditScene(this);
        multiPlayerScene = new MultiPlayerScene(this);
        skinShopScreen = new SkinShopScreen(this);
        new UpgradeScene(this);
        levelGridScene = new LevelGridScene(this);
        preparingScene = new PreparingScene(this);
        gameScene = new GameScene(this);

        //Init IAP
        if (billing != null) {
            // Each product gets a fresh c.a.a.a0.h set to CONSUMABLE with its id and is added to
            // k. k then goes to billing.e together with a PurchaseHandler.
            k service = new k();

            c.a.a.a0.h product = new c.a.a.a0.h();
            product.e(i.CONSUMABLE);
            product.d("remove.ad");
            service.a(product);

            product = new c.a.a.a0.h();
            product.e(i.CONSUMABLE);
            product.d("pacoin.x.1000");
            service.a(product);

            product = new c.a.a.a0.h();
            product.e(i.CONSUMABLE);
            product.d("pacoin.x.2500");
            service.a(product);

            product = new c.a.a.a0.h();
            product.e(i.CONSUMABLE);
            product.d("pacoin.x.5000");
            service.a(product);

            billing.e(new PurchaseHandler(this), service, true);
        }

        d(loadingScene); //The First Scene
    }

    public void purchaseProduct(String sku) {
        d product = billing.c(sku);
        // A missing product, or one equal to d.d_3, counts as unavailable. The shop is shown again
        // with the waiting marker hidden and the purchase_product_error message.
        if (product == null || product.equals(d.d_3)) {
            // Error
            this.showScreen(skinShopScreen, null, MoveActions.centerOf(skinShopScreen.r0()), skinShopScreen.exitAction, skinShopScreen.returnScene);
            skinShopScreen.setWaitingVisible(false);
            skinShopScreen.showMessage("purchase_product_error");
        } else {
            // The purchase is started first, then the shop is shown again with the waiting marker
            // on.
            billing.d(sku);
            this.showScreen(skinShopScreen, null, MoveActions.centerOf(skinShopScreen.r0()), skinShopScreen.exitAction, skinShopScreen.returnScene);
            skinShopScreen.setWaitingVisible(true);
        }
    }

    public String getPrice(String sku) {
        d product = billing.c(sku);
        if (product == null || product.equals(d.d_3)) {
            // Same availability test as purchaseProduct, but an unavailable id throws
            // IllegalArgumentException instead of showing a message.
            throw new IllegalArgumentException("Sku unavailable");
        }
        return product.a();
    }

    public void showScreen(ActorScreen next, c.a.a.b0.a.a_2 enterAction, com.pelnoren.pacroyal.geom.Vector2 origin, c.a.a.b0.a.a_2 exitAction, ActorScreen returnScene) {
        // Transition data is set on next before super.d switches to it.
        next.setTransition(enterAction, origin, exitAction, returnScene);
        super.d(next);
    }
}
