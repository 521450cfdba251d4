/*
 * Abstract ad that is loaded through the static a and then shown. a rejects any null argument with
 * the matching message. It then passes the request's a() value and the callback to a new k20 built
 * from the context and ad unit id.
 */
package com.google.android.gms.ads.z;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.ads.f;
import com.google.android.gms.ads.l;
import com.google.android.gms.common.internal.j;
import com.google.android.gms.internal.ads.k20;

public abstract class a_2 {
    public static void a(@RecentlyNonNull Context context, @RecentlyNonNull String adUnitId, @RecentlyNonNull f adRequest, @RecentlyNonNull b_2 loadCallback) {
        j.g(context, "Context cannot be null.");
        j.g(adUnitId, "AdUnitId cannot be null.");
        j.g(adRequest, "AdRequest cannot be null.");
        j.g(loadCallback, "LoadCallback cannot be null.");
        new k20<>(context, adUnitId).e(adRequest.a(), loadCallback);
    }

    public abstract void b(l callback);

    public abstract void c(boolean enabled);

    /**
     * AndroidLauncher registers its l callback through b before calling this.
     */
    public abstract void d(@RecentlyNonNull Activity activity);
}
