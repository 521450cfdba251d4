/* Stand-in for Google Mobile Ads' JSON codec type (obfuscated name d40). */
package com.google.android.gms.internal.ads;

public interface d40<T> {
}
