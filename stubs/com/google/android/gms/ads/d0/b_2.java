/* Stand-in for Google Mobile Ads' RewardedAd (obfuscated name b_2): always loads, shows nothing and grants the reward. */
package com.google.android.gms.ads.d0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.f;
import com.google.android.gms.ads.l;
import com.google.android.gms.ads.p;

public class b_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private l callback;

    private b_2() {
    }

    /** load: the callback hears "loaded" on the main thread, after this returns */
    public static void a(Context context, String adUnitId, f adRequest, final c_2 loadCallback) {
        final b_2 ad = new b_2();
        ad.handler.post(new Runnable() {
            @Override
            public void run() {
                loadCallback.b(ad);
            }
        });
    }

    /** setFullScreenContentCallback */
    public void b(l callback) {
        this.callback = callback;
    }

    /** show: shown, then the reward, then dismissed, on the main thread after this returns */
    public void c(Activity activity, final p rewardListener) {
        // If no callback was set, the posted run throws NullPointerException, whereas the real ad
        // then simply reports nothing.
        final l shown = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                shown.d();
                rewardListener.a(new a_2());
                shown.a();
            }
        });
    }
}
