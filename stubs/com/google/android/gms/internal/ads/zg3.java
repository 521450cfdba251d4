/* Stand-in for Google Mobile Ads' injected provider type (obfuscated name zg3). */
package com.google.android.gms.internal.ads;

public interface zg3<T> {
}
