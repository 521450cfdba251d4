/* Stand-in for protobuf-lite's GeneratedMessageLite as bundled with Google Mobile Ads (obfuscated name kb3). */
package com.google.android.gms.internal.ads;

import java.util.ArrayList;

public abstract class kb3<M, B> {
    protected kb3() {
    }

    /** dynamicMethod: answers what the generated message is asked, by number */
    protected abstract Object E(int i, Object firstArg, Object secondArg);

    /** emptyProtobufList */
    public static <E> sb3<E> q() {
        return new ListOf<>();
    }

    /** registerDefaultInstance; nothing here reads default instances back */
    public static <T> void C(Class<T> type, T defaultInstance) {
    }

    /** mutableCopy */
    public static <E> sb3<E> r(sb3<E> list) {
        sb3<E> copy = new ListOf<>();
        copy.addAll(list);
        return copy;
    }

    /** newMessageInfo; no schema is built here */
    public static Object D(Object defaultInstance, String info, Object[] objects) {
        return null;
    }

    /** createBuilder */
    @SuppressWarnings("unchecked")
    public B y() {
        return (B) E(5, null, null);
    }

    private static final class ListOf<E> extends ArrayList<E> implements sb3<E> {
        @Override
        public boolean zza() {
            return true;
        }
    }
}
