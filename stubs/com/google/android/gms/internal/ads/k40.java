/* Stand-in for Google Mobile Ads' script engine service (obfuscated name k40), with no engine behind it. */
package com.google.android.gms.internal.ads;

import org.json.JSONObject;

public class k40 {
    /** @return a handle to the named function; here its name */
    public String a(String functionName, d40<JSONObject> requestCodec, d40<JSONObject> responseCodec) {
        return functionName;
    }
}
