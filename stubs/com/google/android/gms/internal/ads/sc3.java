/* Stand-in for protobuf-lite's MessageLiteOrBuilder (obfuscated name sc3). */
package com.google.android.gms.internal.ads;

public interface sc3 {
}
