/*
 * Runnable that answers a purchase query without the service. It logs an event with d_2.m through
 * the client's BillingLogger, then completes the query through its listener.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.play_billing.zzco;

import appflow.AppFlowUtils;

/**
 * Fallback task handed to client.o for purchase queries; it reports d_2.m with the empty zzco.zzl() list.
 */
public final class QueryPurchasesErrorTask implements Runnable {
    public final a_2 client;
    /**
     * The field is typed as the library listener but is used only as a
     * PurchaseQueriesKt.PurchasesListener, since run() casts it to that class.
     */
    public final PurchasesResponseListener listener;

    public QueryPurchasesErrorTask(a_2 billingClient, PurchasesResponseListener purchasesCallback) {
        this.client = billingClient;
        this.listener = purchasesCallback;
    }

    @Override
    public final void run() {
        a_2 billingClient = this.client;
        PurchasesResponseListener purchasesCallback = this.listener;
        BillingLogger billingLogger = billingClient.f;
        BillingResult build = d_2.m;
        // Logging comes before the reply, so the event is recorded even if the listener throws.
        billingLogger.logEvent(AppFlowUtils.createLogEvent(24, 9, build));
        zzco zzk = zzco.zzl();
        ((PurchaseQueriesKt.PurchasesListener) purchasesCallback).onQueryPurchasesResponse(build, zzk);
    }
}
