/* Stand-in for Google Mobile Ads' context provider (obfuscated name xn0). */
package com.google.android.gms.internal.ads;

import android.content.Context;

public interface xn0 extends zg3<Context> {
    Context b();
}
