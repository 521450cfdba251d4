/* Stand-in for Google Mobile Ads' provider interface (obfuscated name og3). */
package com.google.android.gms.internal.ads;

public interface og3<T> {
    T a();
}
