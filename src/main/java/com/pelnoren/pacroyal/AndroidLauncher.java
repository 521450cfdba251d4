/*
 * Android activity that starts the game and serves its interstitial and rewarded ads. Each ad
 * field stays null until its load callback stores an ad, and is cleared on load failure or when
 * the shown ad's d() callback fires. The show methods run on the UI thread. With no ad ready, they
 * start a load and report not ready. Otherwise they register a callback that reports dismissal or
 * failure and reloads, then show the ad. startActivity filters which intents really launch.
 */
package com.pelnoren.pacroyal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.d0.c_2;
import com.google.android.gms.ads.f;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.m;
import com.google.android.gms.ads.p;
import com.pelnoren.pacroyal.ads.AdService;
import com.pelnoren.pacroyal.ads.AdResultListener;

import java.util.Locale;

public class AndroidLauncher extends c.a.a.u.a.a_2 implements AdService {
    private com.google.android.gms.ads.z.a_2 interstitialAd;
    private com.google.android.gms.ads.d0.b_2 rewardedAd;

    @Override
    public void startActivity(Intent intent) {
        if (intent != null) {
            Uri data = intent.getData();
            String action = intent.getAction();
            // Share intents, links with a path and market links are not started
            if (action != null && action.equals("android.intent.action.SEND")) {
                return;
            }
            if (data == null || TextUtils.isEmpty(data.getPath()) && (TextUtils.isEmpty(data.getScheme()) || !data.getScheme().contains("market"))) {
                Log.e("WWW", "intent:" + intent);
                super.startActivity(intent);
            }
        }
    }

    private void loadInterstitial() {
        // The unit id comes from string resources. Callback a runs on load failure and clears the
        // field, and b stores the loaded ad.
        com.google.android.gms.ads.z.a_2.a(this, getResources().getString(R.string.admob_interstitial), new f.a_2().c(), new com.google.android.gms.ads.z.b_2() {
            @Override
            public void a(m loadAdError) {
                System.out.println(loadAdError.c());
                interstitialAd = null;
            }

            @Override
            public void b(com.google.android.gms.ads.z.a_2 interstitialAd) {
                System.out.println("onInterstitialAdLoaded");
                AndroidLauncher.this.interstitialAd = interstitialAd;
            }
        });
    }

    private void loadRewarded() {
        // Same flow as loadInterstitial, for the rewarded slot.
        com.google.android.gms.ads.d0.b_2.a(this, getResources().getString(R.string.admob_rewarded), new f.a_2().c(), new c_2() {
            @Override
            public void a(m loadAdError) {
                System.out.println(loadAdError.c());
                rewardedAd = null;
            }

            @Override
            public void b(com.google.android.gms.ads.d0.b_2 rewardedAd) {
                AndroidLauncher.this.rewardedAd = rewardedAd;
                System.out.println("onRewardedAdLoaded");
            }
        });
    }


    @Override protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        c.a.a.u.a.c_2 cfg = new c.a.a.u.a.c_2();
        cfg.s = true;
        // Keeps the first two characters of the locale string, so en_US gives en. A locale string
        // shorter than two characters would make substring throw.
        String language = Locale.getDefault().toString().substring(0, 2);

        // The constructor calls loadAds, so both ads start loading here, before billing is
        // attached and before H is called.
        PacRoyalGame game = new PacRoyalGame(this, language, PacRoyalGame.Platform.ANDROID);
        game.billing = new c.a.a.a0.n.a.b_2(this);
        H(game, cfg);
    }

    @Override
    public void showRewardedAd(final AdResultListener lifecycle) {
        final Activity activity = this;
        // All reads and writes of the ad fields in these show paths happen on the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rewardedAd == null) {
                    loadRewarded();
                    System.out.println("The rewarded ad wasn't ready yet.");
                    // The load just started does not make this call wait. A later call may find
                    // the ad ready.
                    lifecycle.onAdNotReady();
                } else {
                    // The callback is registered before c shows the ad. Dismissal or a show
                    // failure reloads the slot, and d() nulls the field so the same ad is not
                    // offered again.
                    rewardedAd.b(new l() {
                        @Override
                        public void a() {
                            System.out.println("The ad was dismissed.");
                            lifecycle.onAdDismissed();
                            loadRewarded();
                        }

                        @Override
                        public void b(com.google.android.gms.ads.a_2 adError) {
                            System.out.println("The ad failed to show : " + adError.c());
                            lifecycle.onAdFailedToShow();
                            loadRewarded();
                        }

                        @Override
                        public void d() {
                            rewardedAd = null;
                        }
                    });
                    // The p callback reports an earned reward separately from dismissal, so a
                    // listener can get both for one showing.
                    rewardedAd.c(activity, new p() {
                        @Override
                        public void a(com.google.android.gms.ads.d0.a_2 rewardItem) {
                            System.out.println("The user earned the reward.");
                            lifecycle.onRewardEarned();
                        }
                    });
                }
            }
        });
    }

    @Override
    public void showInterstitialAd(final AdResultListener lifecycle) {
        final Activity activity = this;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd == null) {
                    System.out.println("The interstitial ad wasn't ready yet.");
                    loadInterstitial();
                    lifecycle.onAdNotReady();
                } else {
                    //show the Interstitial
                    interstitialAd.b(new l() {
                        @Override
                        public void a() {
                            System.out.println("The ad was dismissed.");
                            lifecycle.onAdDismissed();
                            loadInterstitial();
                        }

                        @Override
                        public void b(com.google.android.gms.ads.a_2 adError) {
                            System.out.println("The ad failed to show : " + adError.c());
                            lifecycle.onAdFailedToShow();
                            loadInterstitial();
                        }

                        @Override
                        public void d() {
                            interstitialAd = null;
                        }
                    });
                    // Same sequence as the rewarded path, without a reward callback; d shows the
                    // ad over this activity.
                    interstitialAd.d(activity);
                }
            }
        });
    }


    @Override
    public void loadAds() {
        // Load Ads
        loadRewarded();
        loadInterstitial();
    }

}
