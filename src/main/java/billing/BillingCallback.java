package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.c;

/**
 * Disconnection is signalled separately and carries no result.
 */
public interface BillingCallback {

    /**
     * The result is never null.
     */
    public void onResult(@NonNull c billingResult);

    public void onBillingServiceDisconnected();




}
