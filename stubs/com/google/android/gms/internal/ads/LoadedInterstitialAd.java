/* Stand-in for the interstitial ad that k20 loads: shows nothing, then reports shown and dismissed. */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.l;
import com.google.android.gms.ads.z.a_2;

public class LoadedInterstitialAd extends a_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private l callback;

    LoadedInterstitialAd() {
    }

    @Override
    public void b(l callback) {
        this.callback = callback;
    }

    @Override
    public void c(boolean enabled) {
    }

    /** show: shown, then dismissed, on the main thread after this returns */
    @Override
    public void d(Activity activity) {
        // If no callback was set, this throws NullPointerException when run, whereas real
        // interstitials show without one.
        final l shown = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                shown.d();
                shown.a();
            }
        });
    }
}
