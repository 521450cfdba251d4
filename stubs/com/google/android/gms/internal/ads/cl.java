/* Stand-in for a generated message of Google Mobile Ads (obfuscated name cl), the element type of ll's list. */
package com.google.android.gms.internal.ads;

public class cl {
}
