/*
 * Immutable pair of a BillingResult and a purchase list, used as the value a purchase query's
 * deferred completes with; equality, hashing and text form come from both fields.
 */
package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

import app.checks.NullChecks;

public final class PurchasesResult {
    public final BillingResult billingResult;
    public final List purchases;

    public PurchasesResult(@NonNull BillingResult billingResult, @NonNull List<? extends Purchase> purchasesList) {
        NullChecks.checkParamNotNull(billingResult, "billingResult");
        // Both fields are rejected when null, which lets hashCode below call hashCode on each
        // without null checks.
        NullChecks.checkParamNotNull(purchasesList, "purchasesList");
        this.billingResult = billingResult;
        this.purchases = purchasesList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PurchasesResult)) {
            return false;
        }
        PurchasesResult purchasesResult = (PurchasesResult) obj;
        if (!NullChecks.areEqual(this.billingResult, purchasesResult.billingResult)) {
            return false;
        }
        if (!NullChecks.areEqual(this.purchases, purchasesResult.purchases)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * result hash + list hash; a result hashing to 1 with an empty list (hash
        // 1) gives 32.
        return (this.billingResult.hashCode() * 31) + this.purchases.hashCode();
    }

    @Override
    public final String toString() {
        BillingResult cVar = this.billingResult;
        List list = this.purchases;
        // The text labels the list purchasesList, after the constructor parameter rather than the
        // field.
        StringBuilder stringBuilder = new StringBuilder(("PurchasesResult(billingResult=" + cVar + ", purchasesList=" + list) + ")");
        return stringBuilder.toString();
    }
}
