/* Stand-in for Google Mobile Ads' ad dictionary (obfuscated name bb0). */
package com.google.android.gms.internal.ads;

import android.content.Context;

public class bb0 implements cb0 {
    public bb0(Context context, String function) {
    }
}
