/*
 * Runnable handed to client.o as the fallback for SKU-detail queries; it logs an event with d_2.m,
 * then answers the listener with d_2.m and a null list.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d_2;

import appflow.AppFlowUtils;

public final class SkuDetailsErrorRunnable implements Runnable {
    public final a_2 client;
    public final SkuDetailsResponseListener listener;

    public SkuDetailsErrorRunnable(a_2 billingClient, SkuDetailsResponseListener skuDetailsResponseListener) {
        this.client = billingClient;
        this.listener = skuDetailsResponseListener;
    }

    @Override
    public final void run() {
        a_2 billingClient = this.client;
        SkuDetailsResponseListener skuDetailsResponseListener = this.listener;
        BillingLogger billingLogger = billingClient.f;
        BillingResult build = d_2.m;
        billingLogger.logEvent(AppFlowUtils.createLogEvent(24, 8, build));
        ((PurchaseQueriesKt.SkuDetailsListener) skuDetailsResponseListener).onSkuDetailsResponse(build, null);
    }
}
