package billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Receives purchases together with the billing result they came with.
 */
public interface PurchasesResponseListener {

    /**
     * @param billingResult Result of the operation.
     * @param purchases     Purchases delivered with the result, may be null.
     */
    public void onPurchasesResponse(@NonNull BillingResult billingResult,
                                    @Nullable List<Purchase> purchases);

}
