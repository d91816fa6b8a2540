/*
 * Adapts the consume callback to a coroutine: each response's result and token are wrapped in a
 * ConsumeResult, which completes the held deferred.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

import app.checks.NullChecks;
import kotlinx.coroutines.CompletableDeferred;

public final class ConsumeResultListener implements ConsumeResponseListener {
    public final CompletableDeferred<ConsumeResult> deferred;

    public ConsumeResultListener(CompletableDeferred<ConsumeResult> deferredResult) {
        this.deferred = deferredResult;
    }

    public final void onConsumeResponse(BillingResult build, String str) {
        // The token is not checked, so a null one passes into ConsumeResult.
        NullChecks.checkValueNotNull(build, "billingResult");
        ConsumeResult consumeResult = new ConsumeResult(build, str);
        deferred.complete(consumeResult);
    }


}
