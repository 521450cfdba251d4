/*
 * Message type holding a list zzb of cl elements. Its default instance is created and registered
 * with kb3 once, at class load. F() casts the default's y() result to the builder dl.
 */
package com.google.android.gms.internal.ads;

public final class ll extends kb3<ll, dl> implements sc3 {
    static final ll zze;
    sb3<cl> zzb = kb3.q();

    static {
        ll defaultInstance = new ll();
        zze = defaultInstance;
        kb3.C(ll.class, defaultInstance);
    }

    private ll() {
    }

    public static dl F() {
        return (dl) zze.y();
    }

    static void access$2800(ll message, cl element) {
        // getClass() makes a null element throw NullPointerException before the list is touched.
        // When zza() reports false, the list is replaced by kb3.r's result before adding.
        element.getClass();
        sb3<cl> list = message.zzb;
        if (!list.zza()) {
            message.zzb = kb3.r(list);
        }
        message.zzb.add(element);
    }

    @Override
    protected final Object E(int i, Object firstArg, Object secondArg) {
        // Dispatch on i minus one: 0 gives 1, 2 gives what kb3.D builds from the default and
        // cl.class, 3 a new instance, 4 a builder, and 5 the default. Others, such as 1, give
        // null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {"", cl.class};
                return kb3.D(zze, "", objects);
            case 3:
                return new ll();
            case 4:
                return new dl(null);
            case 5:
                return zze;
            default:
                return null;
        }
    }
}
