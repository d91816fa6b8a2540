// Stand-in for the Play Billing library's fixed results, which 7.1.1 keeps in a package-private
// class: the answers the app's billing code reports when a call can't go to the store. Codes and
// messages are the served library's own.
package com.android.billingclient.api;

public final class d_2 {
    private d_2() {}

    /** The SKU list is missing. */
    public static final BillingResult e = result(BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            "The list of SKUs can't be empty.");

    /** The SKU type is empty. */
    public static final BillingResult f = result(BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            "SKU type can't be empty.");

    /** The product type is empty. */
    public static final BillingResult g = result(BillingClient.BillingResponseCode.DEVELOPER_ERROR,
            "Product type can't be empty.");

    /** The client is not connected to the store. */
    public static final BillingResult l = result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
            "Service connection is disconnected.");

    /** The store did not answer in time. */
    public static final BillingResult m = result(BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE,
            "Timeout communicating with service.");

    private static BillingResult result(int responseCode, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(responseCode).setDebugMessage(debugMessage).build();
    }
}
