/* Stand-in for protobuf-lite's ProtobufList (obfuscated name sb3). */
package com.google.android.gms.internal.ads;

import java.util.List;

public interface sb3<E> extends List<E> {
    /** @return true when the list may be changed */
    boolean zza();
}
