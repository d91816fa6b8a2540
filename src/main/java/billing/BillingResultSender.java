package billing;

import com.android.billingclient.api.c;

import app.checks.NullChecks;
import concurrent.ResultDeferred;

/**
 * Bridges the acknowledge callback into a deferred result that can be awaited.
 */
public final class BillingResultSender implements BillingResultCallback {
    public final ResultDeferred<c> deferred;

    public BillingResultSender(ResultDeferred<c> deferredResult) {
        this.deferred = deferredResult;
    }

    /**
     * The result is null-checked before it completes the deferred.
     */
    public final void onAcknowledgeResponse(c build) {
        ResultDeferred<c> deferredResult = this.deferred;
        NullChecks.checkValueNotNull(build, "it");
        deferredResult.complete(build);
    }
}
