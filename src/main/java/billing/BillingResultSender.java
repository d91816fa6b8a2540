/*
 * Bridges the acknowledge callback into a coroutine: each response completes the held
 * CompletableDeferred with the BillingResult it receives.
 */
package billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import app.checks.NullChecks;
import kotlinx.coroutines.CompletableDeferred;

public final class BillingResultSender implements AcknowledgePurchaseResponseListener {
    public final CompletableDeferred<BillingResult> deferred;

    public BillingResultSender(CompletableDeferred<BillingResult> deferredResult) {
        this.deferred = deferredResult;
    }

    public final void onAcknowledgePurchaseResponse(BillingResult build) {
        CompletableDeferred<BillingResult> deferredResult = this.deferred;
        NullChecks.checkValueNotNull(build, "it");
        // complete only takes effect once, so a later response leaves the first result in place.
        deferredResult.complete(build);
    }
}
