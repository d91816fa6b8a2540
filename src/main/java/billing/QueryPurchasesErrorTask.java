package billing;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c;
import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.play_billing.zzu;

import appflow.AppFlowUtils;

/**
 * Fallback task handed to client.o for purchase queries; it reports d_2.m with the zzu.zzk() list.
 */
public final class QueryPurchasesErrorTask implements Runnable {
    public final a_2 client;
    public final PurchasesCallback listener;

    public QueryPurchasesErrorTask(a_2 billingClient, PurchasesCallback purchasesCallback) {
        this.client = billingClient;
        this.listener = purchasesCallback;
    }

    @Override
    public final void run() {
        a_2 billingClient = this.client;
        PurchasesCallback purchasesCallback = this.listener;
        BillingLogger billingLogger = billingClient.f;
        c build = d_2.m;
        billingLogger.logEvent(AppFlowUtils.createLogEvent(24, 9, build));
        // Must be a non-null list, because PurchasesListener rejects null purchases.
        zzu zzk = zzu.zzk();
        ((PurchaseQueriesKt.PurchasesListener) purchasesCallback).onQueryPurchasesResponse(build, zzk);
    }
}
