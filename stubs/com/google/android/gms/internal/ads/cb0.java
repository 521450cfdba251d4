/* Stand-in for Google Mobile Ads' ad-dictionary type (obfuscated name cb0). */
package com.google.android.gms.internal.ads;

public interface cb0 {
}
