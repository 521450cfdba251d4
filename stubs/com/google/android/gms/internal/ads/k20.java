/* Stand-in for Google Mobile Ads' interstitial loader (obfuscated name k20). */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.f;
import com.google.android.gms.ads.z.b_2;

public class k20<T> {
    public k20(Context context, String adUnitId) {
    }

    /** load: the callback hears "loaded" on the main thread, after this returns */
    public void e(f adRequest, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.b(new LoadedInterstitialAd());
            }
        });
    }
}
