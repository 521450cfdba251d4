/* Stand-in for Google Mobile Ads' AdRequest (obfuscated name f). */
package com.google.android.gms.ads;

public class f {
    private f() {
    }

    /** @return the request the loaders take; here the request itself */
    public f a() {
        return this;
    }

    /* Stand-in for AdRequest.Builder. */
    public static class a_2 {
        public a_2() {
        }

        /** build */
        public f c() {
            return new f();
        }
    }
}
