/*
 * Pages through the store service's purchase query for one product type and collects every page's
 * purchases into one list before a single OK report.
 */
package billing;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Asks the store service for the purchases of one product type, page by page, and reports them
 * to the listener. Like the other billing callables it returns null; the outcome goes only
 * through the listener.
 */
public final class QueryPurchasesCallable implements Callable {
    public final a_2 client;
    public final String productType;
    public final PurchasesResponseListener listener;

    public QueryPurchasesCallable(a_2 billingClient, String productType, PurchasesResponseListener purchasesCallback) {
        this.client = billingClient;
        this.productType = productType;
        this.listener = purchasesCallback;
    }

    @Override
    public final Object call() {
        // Filled across all pages and reported only when every page succeeds.
        List<Purchase> purchases = new ArrayList<>();
        // Null asks for the first page, and each answer's token asks for the next.
        String continuationToken = null;
        try {
            do {
                Bundle extras = new Bundle();
                extras.putString("playBillingLibraryVersion", client.b);
                Bundle answer = client.g.zzj(9, client.e.getPackageName(), productType, continuationToken, extras);
                int responseCode = zze.zzb(answer, "BillingClient");
                // A non-OK page ends the whole query with that code and the answer's debug
                // message; purchases from earlier pages are not reported.
                if (responseCode != BillingClient.BillingResponseCode.OK) {
                    BillingResult result = BillingResult.newBuilder().setResponseCode(responseCode)
                            .setDebugMessage(zze.zzh(answer, "BillingClient")).build();
                    listener.onQueryPurchasesResponse(result, zzco.zzl());
                    return null;
                }
                ArrayList<String> data = answer.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
                ArrayList<String> signatures = answer.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
                if (data != null && signatures != null) {
                    // Data and signatures pair by index, extra entries in the longer list are
                    // skipped, and a page missing either list adds nothing.
                    for (int i = 0; i < data.size() && i < signatures.size(); i++) {
                        // Purchase parses the data JSON here, so bad data throws into the catch
                        // below.
                        purchases.add(new Purchase(data.get(i), signatures.get(i)));
                    }
                }
                // A null or empty token ends the loop.
                continuationToken = answer.getString("INAPP_CONTINUATION_TOKEN");
            } while (!TextUtils.isEmpty(continuationToken));
        } catch (Exception e) {
            // Any exception, from the service call or from parsing, is logged and still answered
            // through the listener.
            zze.zzm("BillingClient", "Got an exception trying to get purchases!", e);
            listener.onQueryPurchasesResponse(d_2.l, zzco.zzl());
            return null;
        }
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // The list is empty when no page had any data.
        listener.onQueryPurchasesResponse(ok, purchases);
        return null;
    }
}
