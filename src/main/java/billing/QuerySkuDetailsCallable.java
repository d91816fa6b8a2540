/*
 * Sends all the given SKUs in one request along with the library version, builds a SkuDetails from
 * each JSON string in the answer and gives the whole list to the listener in one OK report.
 */
package billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.play_billing.zze;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Asks the store service for the details of the given SKUs of one type and reports them to the
 * listener; failures carry a null list. Returns null; the outcome goes only through the listener.
 */
public final class QuerySkuDetailsCallable implements Callable {
    public final a_2 client;
    public final String skuType;
    /**
     * A raw list, copied into an ArrayList of strings when the request is built.
     */
    public final List skus;
    public final SkuDetailsResponseListener listener;

    public QuerySkuDetailsCallable(a_2 billingClient, String skuType, List skus, SkuDetailsResponseListener skuDetailsResponseListener) {
        this.client = billingClient;
        this.skuType = skuType;
        this.skus = skus;
        this.listener = skuDetailsResponseListener;
    }

    @Override
    public final Object call() {
        // The listener must be a PurchaseQueriesKt.SkuDetailsListener; the cast comes before the
        // try, so any other type throws out of call with no report.
        PurchaseQueriesKt.SkuDetailsListener skuDetailsListener = (PurchaseQueriesKt.SkuDetailsListener) listener;
        List<SkuDetails> details = new ArrayList<>();
        try {
            Bundle request = new Bundle();
            // Bundle takes only an ArrayList, so the SKUs are copied into one.
            request.putStringArrayList("ITEM_ID_LIST", new ArrayList<String>(skus));
            Bundle extras = new Bundle();
            extras.putString("playBillingLibraryVersion", client.b);
            Bundle answer = client.g.zzl(3, client.e.getPackageName(), skuType, request, extras);
            int responseCode = zze.zzb(answer, "BillingClient");
            // A non-OK code is passed on with the answer's debug message.
            if (responseCode != BillingClient.BillingResponseCode.OK) {
                BillingResult result = BillingResult.newBuilder().setResponseCode(responseCode)
                        .setDebugMessage(zze.zzh(answer, "BillingClient")).build();
                skuDetailsListener.onSkuDetailsResponse(result, null);
                return null;
            }
            // An answer without DETAILS_LIST gives an OK report with an empty list.
            ArrayList<String> list = answer.getStringArrayList("DETAILS_LIST");
            if (list != null) {
                for (String json : list) {
                    // SkuDetails parses the JSON, so one malformed entry throws into the catch and
                    // the whole answer fails.
                    details.add(new SkuDetails(json));
                }
            }
        } catch (Exception e) {
            // Exceptions from the service call and from parsing end the same way, with a null
            // list.
            zze.zzm("BillingClient", "querySkuDetailsAsync got a remote exception (try to reconnect).", e);
            skuDetailsListener.onSkuDetailsResponse(d_2.l, null);
            return null;
        }
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        skuDetailsListener.onSkuDetailsResponse(ok, details);
        return null;
    }
}
