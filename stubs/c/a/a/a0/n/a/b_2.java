/* Stand-in for gdx-pay's Google Play billing manager (obfuscated name b_2), with no billing service behind it. */
package c.a.a.a0.n.a;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import c.a.a.a0.d;
import c.a.a.a0.j;
import c.a.a.a0.k;
import c.a.a.a0.l;
import c.a.a.a0.m;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class b_2 implements j {
    private static final String PRICE = "0.99";
    private static final Set<String> paid = Collections.synchronizedSet(new HashSet<String>());

    // The observer's answers switch screens, so they go to the main looper, where the game renders.
    private final Handler handler = new Handler(Looper.getMainLooper());
    private l observer;
    private k config;

    public b_2(Activity activity) {
    }

    /** For tests: from now on a purchase of this SKU is paid. */
    public static void markPaid(String sku) {
        paid.add(sku);
    }

    /** For tests: every purchase is unpaid again. */
    public static void clearPaid() {
        paid.clear();
    }

    @Override
    public void e(l observer, k config, boolean autoFetch) {
        this.observer = observer;
        this.config = config;
        final l installed = observer;
        // Always reports install success through the main looper and ignores autoFetch; no billing
        // service is contacted.
        handler.post(new Runnable() {
            @Override
            public void run() {
                installed.a();
            }
        });
    }

    @Override
    public d c(String sku) {
        if (config == null || !config.contains(sku)) {
            return d.d_3;
        }
        return new d(PRICE);
    }

    @Override
    public void d(final String sku) {
        final l buyer = observer;
        // Paid SKUs succeed and all others cancel; no store flow runs and b is never called.
        final boolean done = paid.contains(sku);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (done) {
                    buyer.e(new m(sku));
                } else {
                    buyer.d();
                }
            }
        });
    }

    @Override
    public void a() {
        observer = null;
        config = null;
    }
}
