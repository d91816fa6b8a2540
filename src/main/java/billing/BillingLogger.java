/*
 * Writes each failure line as a warning under the BillingClient tag when AppFlowUtils.debugLogging
 * is on, and drops it otherwise.
 */
package billing;

import android.util.Log;

import appflow.AppFlowUtils;

/**
 * Records billing calls that failed; there is no store transport, so debug builds log them.
 */
public final class BillingLogger {

    public void logEvent(String event) {
        if (AppFlowUtils.debugLogging) {
            Log.w("BillingClient", event);
        }
    }
}
