/*
 * Wraps purchase and SKU-detail queries as suspending calls. Each function creates a
 * CompletableDeferred, wraps it in one of the nested listeners, then awaits it through the given
 * Continuation, so the listener must be answered on every path. When a check fails (client.i()
 * false, empty type, null SKU list), the function logs an event through the client's BillingLogger
 * and answers the listener directly. Otherwise client.o receives a query callable and an error
 * runnable, both built around the same listener.
 */
package billing;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResult;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.play_billing.zzco;
import com.google.android.gms.internal.play_billing.zze;

import java.util.List;

import appflow.AppFlowUtils;
import app.checks.NullChecks;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CompletableDeferred;

public final class PurchaseQueriesKt {

    /** Completes the deferred result with the queried purchases. */
    static final class PurchasesListener implements PurchasesResponseListener {
        private final CompletableDeferred deferred;

        PurchasesListener(CompletableDeferred deferred) {
            this.deferred = deferred;
        }

        public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
            NullChecks.checkValueNotNull(billingResult, "billingResult");
            // Purchases must be non-null because PurchasesResult rejects a null list; the failure
            // branches below pass zzco.zzl() rather than null.
            NullChecks.checkValueNotNull(purchases, "purchases");
            PurchasesResult purchasesResult = new PurchasesResult(billingResult, purchases);
            deferred.complete(purchasesResult);
        }
    }

    /** Completes the deferred result with the queried SKU details. */
    static final class SkuDetailsListener implements SkuDetailsResponseListener {
        private final CompletableDeferred deferred;

        SkuDetailsListener(CompletableDeferred deferred) {
            this.deferred = deferred;
        }

        public final void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
            NullChecks.checkValueNotNull(billingResult, "billingResult");
            // Unlike purchases, a null list is allowed here, and each failure branch relies on
            // that by passing null.
            SkuDetailsResult skuDetailsResult = new SkuDetailsResult(billingResult, list);
            deferred.complete(skuDetailsResult);
        }
    }

    @Nullable
    public static final Object queryPurchasesAsync(@NonNull MaxInterstitialListener billingClient,
            @NonNull String productType,
            @NonNull Continuation<? super PurchasesResult> continuation) {
        CompletableDeferred deferred = AppFlowUtils.newDeferred();
        PurchasesListener listener = new PurchasesListener(deferred);
        // The caller's object must be an a_2, since it is cast to one before any check.
        a_2 client = (a_2) billingClient;
        // When i() is false the query is not started and the listener is answered at once, so the
        // await below finds the deferred already complete.
        if (!client.i()) {
            BillingLogger logger = client.f;
            BillingResult l = d_2.l;
            logger.logEvent(AppFlowUtils.createLogEvent(2, 9, l));
            listener.onQueryPurchasesResponse(l, zzco.zzl());
        } else if (TextUtils.isEmpty(productType)) {
            zze.zzl("BillingClient", "Please provide a valid product type.");
            BillingLogger logger = client.f;
            BillingResult g = d_2.g;
            logger.logEvent(AppFlowUtils.createLogEvent(50, 9, g));
            listener.onQueryPurchasesResponse(g, zzco.zzl());
        } else if (client.o(new QueryPurchasesCallable(client, productType, listener), 30000L,
                new QueryPurchasesErrorTask(client, listener), client.k()) == null) {
            BillingResult result = client.m();
            client.f.logEvent(AppFlowUtils.createLogEvent(25, 9, result));
            listener.onQueryPurchasesResponse(result, zzco.zzl());
        }
        // Follows the suspend-function convention: returns either the completed result or the
        // coroutine suspension marker, and resumes through the continuation later.
        return deferred.await((Continuation) continuation);
    }

    @Nullable
    public static final Object querySkuDetailsAsync(@NonNull MaxInterstitialListener billingClient,
            @NonNull SkuDetailsParams params,
            @NonNull Continuation<? super SkuDetailsResult> continuation) {
        CompletableDeferred deferred = AppFlowUtils.newDeferred();
        SkuDetailsListener listener = new SkuDetailsListener(deferred);
        a_2 client = (a_2) billingClient;
        if (!client.i()) {
            BillingLogger logger = client.f;
            BillingResult l = d_2.l;
            logger.logEvent(AppFlowUtils.createLogEvent(2, 8, l));
            listener.onSkuDetailsResponse(l, null);
        } else {
            String skuType = params.skuType;
            List skus = params.skus;
            // The SKU type is checked before the list, so a call with both missing reports d_2.f.
            if (TextUtils.isEmpty(skuType)) {
                zze.zzl("BillingClient", "Please fix the input params. SKU type can't be empty.");
                BillingLogger logger = client.f;
                BillingResult f1 = d_2.f;
                logger.logEvent(AppFlowUtils.createLogEvent(49, 8, f1));
                listener.onSkuDetailsResponse(f1, null);
            } else if (skus == null) {
                zze.zzl("BillingClient", "Please fix the input params. The list of SKUs can't be empty.");
                BillingLogger logger = client.f;
                BillingResult e = d_2.e;
                logger.logEvent(AppFlowUtils.createLogEvent(48, 8, e));
                listener.onSkuDetailsResponse(e, null);
            } else if (client.o(new QuerySkuDetailsCallable(client, skuType, skus, listener), 30000L,
                    new SkuDetailsErrorRunnable(client, listener), client.k()) == null) {
                BillingResult result = client.m();
                client.f.logEvent(AppFlowUtils.createLogEvent(25, 8, result));
                listener.onSkuDetailsResponse(result, null);
            }
        }
        return deferred.await((Continuation) continuation);
    }
}
