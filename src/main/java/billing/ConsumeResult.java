/*
 * Immutable pair of a non-null BillingResult and a nullable purchase token, with value-style
 * equality, hashing and text form.
 */
package billing;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingResult;

import app.checks.NullChecks;

public final class ConsumeResult {
    public final BillingResult billingResult;
    public final String purchaseToken;

    public ConsumeResult(@NonNull BillingResult billingResult, String str) {
        // Only the result is checked. The token may be null, which is what ConsumeTask passes when
        // its ScarTag was built without an argument.
        NullChecks.checkParamNotNull(billingResult, "billingResult");
        this.billingResult = billingResult;
        this.purchaseToken = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConsumeResult)) {
            return false;
        }
        ConsumeResult consumeResult = (ConsumeResult) obj;
        if (!NullChecks.areEqual(this.billingResult, consumeResult.billingResult)) {
            return false;
        }
        if (!NullChecks.areEqual(this.purchaseToken, consumeResult.purchaseToken)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * result hash + token hash, with 0 for a null token; a result hashing to
        // 2 with no token gives 62.
        int hashCode = this.billingResult.hashCode() * 31;
        String str = this.purchaseToken;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        BillingResult cVar = this.billingResult;
        String str = this.purchaseToken;
        StringBuilder stringBuilder = new StringBuilder(("ConsumeResult(billingResult=" + cVar + ", purchaseToken=" + str) + ")");
        return stringBuilder.toString();
    }
}
