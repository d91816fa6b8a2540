/*
 * Callable that forwards the stored API version, SKU, type and extras to zzg on the client's g
 * service, together with the app's package name from client.e, and returns zzg's result.
 */
package billing;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.a_2;

import java.util.concurrent.Callable;

public final class GetBuyIntentCallable implements Callable {
    public final a_2 client;
    public final int apiVersion;
    public final String sku;
    public final String type;
    public final Bundle extras;

    /**
     * The flow params argument is accepted but not kept.
     */
    public GetBuyIntentCallable(a_2 billingClient, int apiVersion, String sku, String type, BillingFlowParams params, Bundle extras) {
        this.client = billingClient;
        this.apiVersion = apiVersion;
        this.sku = sku;
        this.type = type;
        this.extras = extras;
    }

    @Override
    public final Object call() throws RemoteException {
        // The fifth argument is always null. A RemoteException from the service propagates to
        // whoever runs the callable.
        return this.client.g.zzg(this.apiVersion, this.client.e.getPackageName(), this.sku, this.type, null, this.extras);
    }
}
