/*
 * Builds a cb0 from the Context supplied by an xn0-typed provider. It registers the ad-dictionary
 * request on one service, then wraps a second service's SDK-constants handle in a bb0, using h40.b
 * as both codecs.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

import org.json.JSONObject;

public final class oo0 implements og3<cb0> {
    private final zg3<Context> a;

    public oo0(zg3<Context> contextProvider) {
        this.a = contextProvider;
    }

    @Override
    public final cb0 a() {
        Context context = ((xn0) this.a).b();
        k40 service = com.google.android.gms.ads.internal.s.q().a(context, hg0.a());
        d40<JSONObject> jsonCodec = h40.b;
        service.a("google.afma.request.getAdDictionary", jsonCodec, jsonCodec);
        return new bb0(context, com.google.android.gms.ads.internal.s.q().a(context, hg0.a()).a("google.afma.sdkConstants.getSdkConstants", jsonCodec, jsonCodec));
    }
}
