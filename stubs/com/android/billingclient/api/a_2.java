// Stand-in for the Play Billing client's implementation class (7.1.1 keeps its own under other
// names, with no members the app's billing code can reach): the called members only. No store
// service is ever bound here, so the client is never ready and every query answers unpaid; a
// purchase can only come from a service a test sets in g.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zzan;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import billing.BillingLogger;
import billing.MaxInterstitialListener;
import billing.PurchasesResponseListener;

public abstract class a_2 extends MaxInterstitialListener {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** The library version sent with each request to the store. */
    public String b;
    /** Hands purchase updates to the listener registered with the client. */
    public final Broadcasts d = new Broadcasts();
    public Context e;
    public final BillingLogger f = new BillingLogger();
    /** The bound store service; null, as none is bound, unless a test sets one. */
    public zzan g;

    /** Ready only with a bound store service. */
    public boolean i() {
        // This stub checks for the service alone, where the library's client also needs its
        // connection state to be connected.
        return g != null;
    }

    /** The handler that timeouts and results are posted to. */
    public Handler k() {
        return new Handler(Looper.getMainLooper());
    }

    /** The result reported when a call could not be started: the client is not connected. */
    public BillingResult m() {
        return d_2.l;
    }

    /**
     * Runs the call in the background; when it hasn't finished within the timeout it is cancelled
     * and onTimeout runs on the handler. Null when the call could not be started.
     */
    public Future o(Callable callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        Future future;
        try {
            future = EXECUTOR.submit(callable);
        } catch (Exception e) {
            return null;
        }
        // This stub waits the full timeout, where the library's client cancels at 95 percent of it
        // and logs before running onTimeout.
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, timeoutMillis);
        return future;
    }

    public static final class Broadcasts {
        public final Receiver b = new Receiver();
    }

    public static final class Receiver {
        /** The registered purchases listener; null when none is set. */
        public PurchasesResponseListener a;
    }
}
