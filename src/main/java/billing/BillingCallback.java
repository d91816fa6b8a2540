/*
 * Declares two callbacks: onResult takes a non-null BillingResult, onBillingServiceDisconnected
 * takes nothing.
 */
package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;

public interface BillingCallback {

    public void onResult(@NonNull BillingResult billingResult);

    public void onBillingServiceDisconnected();




}
