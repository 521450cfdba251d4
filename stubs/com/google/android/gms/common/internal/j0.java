/* Stand-in for Google Play services' untracked service connection type (obfuscated name j0). */
package com.google.android.gms.common.internal;

public interface j0 {
}
