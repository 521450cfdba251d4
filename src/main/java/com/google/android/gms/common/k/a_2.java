/*
 * Process-wide tracker for service bindings. b() lazily creates the single instance, a and d bind
 * through e, and c unbinds. Connections that are not j0 are recorded in map a from the connection
 * to itself, so c can unbind the instance first stored and drop its entry. Binding to a component
 * whose package flags carry the stopped bit is refused with false.
 */
package com.google.android.gms.common.k;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.j;
import com.google.android.gms.common.internal.j0;
import com.google.android.gms.common.l.c_2;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

public class a_2 {
    /**
     * Volatile, so the double-checked locking in b() publishes a fully built instance. b is the
     * lock object.
     */
    private static volatile a_2 c;
    private static final Object b = new Object();
    @RecentlyNonNull
    public ConcurrentHashMap<ServiceConnection, ServiceConnection> a = new ConcurrentHashMap<>();

    private a_2() {
    }

    @RecentlyNonNull
    public static a_2 b() {
        if (c == null) {
            synchronized (b) {
                if (c == null) {
                    c = new a_2();
                }
            }
        }
        a_2 tracker = c;
        j.f(tracker);
        return tracker;
    }

    @SuppressLint({"UntrackedBindService"})
    private final boolean e(Context context, String callerName, Intent intent, ServiceConnection serviceConnection, int i, boolean flag) {
        ServiceConnection existing;
        ComponentName component = intent.getComponent();
        boolean stopped = false;
        if (component != null) {
            String packageName = component.getPackageName();
            "".equals(packageName);
            try {
                // A set 2097152 bit in the returned flags is what the warning below calls a
                // stopped package. If the package is not found, the exception is ignored and
                // binding goes ahead.
                if ((c_2.a(context).c(packageName, 0).flags & 2097152) != 0) {
                    stopped = true;
                }
                if (stopped) {
                    Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
                    return false;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        if (f(serviceConnection)) {
            existing = this.a.putIfAbsent(serviceConnection, serviceConnection);
            // When an equal but different connection object is already recorded, that entry is
            // kept and only a warning is logged. The new connection is still bound.
            if (!(existing == null || serviceConnection == existing)) {
                Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, callerName, intent.getAction()));
            }
            try {
                if (!context.bindService(intent, serviceConnection, i)) {
                    // The two-argument remove drops the entry only while it still maps to this
                    // connection, so an earlier equal entry survives a failed bind.
                    this.a.remove(serviceConnection, serviceConnection);
                    return false;
                }
            } catch (Throwable t) {
                // The record is undone before rethrowing, so a throwing bindService leaves no
                // entry behind.
                this.a.remove(serviceConnection, serviceConnection);
                throw t;
            }
        } else if (!context.bindService(intent, serviceConnection, i)) {
            return false;
        }
        return true;
    }

    // Connections of type j0 are not tracked.
    private static boolean f(ServiceConnection serviceConnection) {
        return !(serviceConnection instanceof j0);
    }

    @SuppressLint({"UntrackedBindService"})
    private static void g(Context context, ServiceConnection serviceConnection) {
        try {
            // Unbind errors of these three kinds are swallowed, so c never fails on them.
            context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException ignored) {
        }
    }

    public boolean a(@RecentlyNonNull Context context, @RecentlyNonNull Intent intent, @RecentlyNonNull ServiceConnection serviceConnection, int i) {
        // The context's class name becomes the caller name shown in the duplicate-binding warning.
        return e(context, context.getClass().getName(), intent, serviceConnection, i, true);
    }

    @SuppressLint({"UntrackedBindService"})
    public void c(@RecentlyNonNull Context context, @RecentlyNonNull ServiceConnection serviceConnection) {
        // Untracked or unrecorded connections are unbound as given. Otherwise the stored instance
        // is unbound, and the finally removes the entry even if unbinding throws.
        if (!f(serviceConnection) || !this.a.containsKey(serviceConnection)) {
            g(context, serviceConnection);
            return;
        }
        try {
            g(context, this.a.get(serviceConnection));
        } finally {
            this.a.remove(serviceConnection);
        }
    }

    public final boolean d(@RecentlyNonNull Context context, @RecentlyNonNull String callerName, @RecentlyNonNull Intent intent, @RecentlyNonNull ServiceConnection serviceConnection, int i) {
        return e(context, callerName, intent, serviceConnection, i, true);
    }
}
