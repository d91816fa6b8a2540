/*
 * Sends one purchase-token request through the client's zzan service and reports the outcome to a
 * BillingResultSender. call() reads the token from the ConsumeParams, puts the client's b string
 * under "playBillingLibraryVersion" in a new Bundle, and calls zzd with 9 and the app's package
 * name. Any exception is logged and answered with d_2.l. Otherwise the returned bundle's response
 * code and debug message are copied into a new BillingResult. call() returns null on both paths,
 * so the outcome reaches the caller only through the listener.
 */
package billing;

import android.os.Bundle;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d_2;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zze;

import java.util.Objects;
import java.util.concurrent.Callable;

import appflow.AppFlowUtils;

public final class AcknowledgePurchaseCallable implements Callable {
    public final a_2 client;
    /**
     * This field holds the ConsumeParams whose purchase token is sent, not a listener.
     */
    public final ConsumeParams listener;
    public final AcknowledgePurchaseResponseListener resultCallback;

    public AcknowledgePurchaseCallable(a_2 billingClient, ConsumeParams consumeParams, AcknowledgePurchaseResponseListener resultSender) {
        this.client = billingClient;
        this.listener = consumeParams;
        this.resultCallback = resultSender;
    }

    @Override
    public final Object call() {
        a_2 billingClient = this.client;
        ConsumeParams consumeParams = this.listener;
        AcknowledgePurchaseResponseListener resultSender = this.resultCallback;
        // A null client throws here, outside the try, so that failure reaches the caller of call()
        // and not the listener.
        Objects.requireNonNull(billingClient);
        Bundle zzd;
        try {
            zzan service = billingClient.g;
            String packageName = billingClient.e.getPackageName();
            String str = consumeParams.getPurchaseToken();
            String str2 = billingClient.b;
            Bundle bundle = new Bundle();
            bundle.putString("playBillingLibraryVersion", str2);
            zzd = service.zzd(9, packageName, str, bundle);
        } catch (Exception e) {
            zze.zzm("BillingClient", "Error acknowledge purchase!", e);
            billingClient.f.logEvent(AppFlowUtils.createLogEvent(28, 3, d_2.l));
            ((BillingResultSender) resultSender).onAcknowledgePurchaseResponse(d_2.l);
            return null;
        }
        int responseCode = zze.zzb(zzd, "BillingClient");
        String debugMessage = zze.zzh(zzd, "BillingClient");
        BillingResult.Builder builder = BillingResult.newBuilder();
        builder.setResponseCode(responseCode);
        builder.setDebugMessage(debugMessage);
        ((BillingResultSender) resultSender).onAcknowledgePurchaseResponse(builder.build());
        return null;
    }
}
