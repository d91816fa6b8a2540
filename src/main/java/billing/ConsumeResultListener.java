package billing;

import com.android.billingclient.api.c;

import app.checks.NullChecks;
import concurrent.ResultDeferred;

public final class ConsumeResultListener implements ConsumeCallback {
    public final ResultDeferred<ConsumeResult> deferred;

    public ConsumeResultListener(ResultDeferred<ConsumeResult> deferredResult) {
        this.deferred = deferredResult;
    }

    /**
     * The token may be null, but the billing result may not.
     */
    public final void onConsumeResponse(c build, String str) {
        NullChecks.checkValueNotNull(build, "billingResult");
        ConsumeResult consumeResult = new ConsumeResult(build, str);
        deferred.complete(consumeResult);
    }


}
