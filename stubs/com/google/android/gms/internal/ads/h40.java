/* Stand-in for Google Mobile Ads' JSON codecs (obfuscated name h40). */
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class h40 {
    public static final d40<JSONObject> b = new d40<JSONObject>() {
    };
}
