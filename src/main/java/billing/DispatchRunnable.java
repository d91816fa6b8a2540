/*
 * Runnable that delivers a billing result on one of two paths chosen by an integer: an acknowledge
 * reply to a BillingResultSender, or a forward to the purchases listener held at client.d.b.a.
 * Both paths read the shared client and the single untyped payload.
 */
package billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.play_billing.zze;

import java.util.Objects;

import appflow.AppFlowUtils;

/**
 * Type selects the payload's expected class: 0 expects an AcknowledgePurchaseResponseListener,
 * and any other value expects a BillingResult.
 */
public final class DispatchRunnable implements Runnable {
    public final int type;
    public final a_2 client;
    /**
     * The payload is untyped so one class can serve both paths; a payload of the wrong class for
     * the type throws ClassCastException in run().
     */
    public final Object payload;

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Reports an acknowledge request that timed out.
                {
                    a_2 billingClient = this.client;
                    AcknowledgePurchaseResponseListener resultSender = (AcknowledgePurchaseResponseListener) payload;
                    BillingLogger billingLogger = billingClient.f;
                    BillingResult build = d_2.m;
                    billingLogger.logEvent(AppFlowUtils.createLogEvent(24, 3, build));
                    ((BillingResultSender) resultSender).onAcknowledgePurchaseResponse(build);
                    return;
                }
            default:
                // Forwards a billing result to the registered purchases listener.
                {
                    a_2 billingClient = this.client;
                    BillingResult result = (BillingResult) payload;
                    // A null listener is not an error: the result is dropped and only a log line
                    // is written.
                    if (billingClient.d.b.a != null) {
                        billingClient.d.b.a.onPurchasesResponse(result, null);
                    } else {
                        Objects.requireNonNull(billingClient.d.b);
                        zze.zzl("BillingClient", "No valid listener is set in BroadcastManager");
                    }
                    return;
                }
        }
    }

    public DispatchRunnable(a_2 billingClient, Object payload, int type) {
        this.type = type;
        this.client = billingClient;
        this.payload = payload;
    }
}
