/*
 * Runnable that answers a consume request without contacting the service. It logs an event with
 * d_2.m through the client's BillingLogger, then hands d_2.m and the ScarTag's value to the
 * listener.
 */
package billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d_2;

import appflow.AppFlowUtils;

public final class ConsumeTask implements Runnable {
    public final a_2 client;
    public final ScarTag tokenHolder;
    public final ConsumeResponseListener listener;

    public ConsumeTask(a_2 billingClient, ConsumeResponseListener consumeCallback, ScarTag scarTag) {
        this.client = billingClient;
        this.listener = consumeCallback;
        this.tokenHolder = scarTag;
    }


    @Override
    public final void run() {
        a_2 billingClient = this.client;
        ConsumeResponseListener consumeCallback = this.listener;
        ScarTag scarTag = this.tokenHolder;
        BillingLogger billingLogger = billingClient.f;
        BillingResult build = d_2.m;
        billingLogger.logEvent(AppFlowUtils.createLogEvent(24, 4, build));
        // The tag's value is read when run() executes, not at construction, and is null if the tag
        // was made without an argument.
        String str = scarTag.value;
        ((ConsumeResultListener) consumeCallback).onConsumeResponse(build, str);
    }
}
