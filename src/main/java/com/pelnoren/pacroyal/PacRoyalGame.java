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
import com.pelnoren.pacroyal.scene.LevelSelectScene;
import com.pelnoren.pacroyal.scene.LevelSelectScene2;
import com.pelnoren.pacroyal.scene.LoadingScene;
import com.pelnoren.pacroyal.scene.MainMenuScene;
import com.pelnoren.pacroyal.scene.MultiPlayerScene;
import com.pelnoren.pacroyal.scene.SkinShopScreen;
import com.pelnoren.pacroyal.scene.UpgradeScene;

public class PacRoyalGame extends h {
    public static int screenWidth = 896;
    public static int screenHeight = 1600;

    public static String version = "1.2.3";

    public j billing;

    public enum Platform {
        IOS, ANDROID
    }

    public final Platform platform;
    public final String language;
    public final GameAssets resources;
    public final AdService adService;

    public com.badlogic.gdx.graphics.g2d.l batch;
    public ActorScreen menuScreen;
    public ActorScreen optionsScreen;
    public ActorScreen gameScreen;
    public ActorScreen shopScreen;
    public SkinShopScreen purchaseScreen;
    public LevelSelectScene2 loadingScreen;
    public LevelSelectScene settingsScreen;
    public GameScene creditsScreen;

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
        menuScreen = new LoadingScene(this);
        optionsScreen = new MainMenuScene(this);
        gameScreen = new CreditScene(this);
        shopScreen = new MultiPlayerScene(this);
        purchaseScreen = new SkinShopScreen(this);
        new UpgradeScene(this);
        loadingScreen = new LevelSelectScene2(this);
        settingsScreen = new LevelSelectScene(this);
        creditsScreen = new GameScene(this);

        //Init IAP
        if (billing != null) {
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

        d(menuScreen); //The First Scene
    }

    public void purchaseProduct(String sku) {
        d product = billing.c(sku);
        if (product == null || product.equals(d.d_3)) {
            // Error
            this.showScreen(purchaseScreen, null, MoveActions.centerOf(purchaseScreen.r0()), purchaseScreen.transitionActor, purchaseScreen.transitionScene);
            purchaseScreen.setHintVisible(false);
            purchaseScreen.setLabelText("purchase_product_error");
        } else {
            billing.d(sku);
            this.showScreen(purchaseScreen, null, MoveActions.centerOf(purchaseScreen.r0()), purchaseScreen.transitionActor, purchaseScreen.transitionScene);
            purchaseScreen.setHintVisible(true);
        }
    }

    public String getPrice(String sku) {
        d product = billing.c(sku);
        if (product == null || product.equals(d.d_3)) {
            throw new IllegalArgumentException("Sku unavailable");
        }
        return product.a();
    }

    public void showScreen(ActorScreen next, c.a.a.b0.a.a_2 exitAction, com.pelnoren.pacroyal.geom.Vector2 exitActorPos, c.a.a.b0.a.a_2 enterAction, ActorScreen exitScreen) {
        next.setTransition(exitAction, exitActorPos, enterAction, exitScreen);
        super.d(next);
    }
}
