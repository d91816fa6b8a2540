/*
 * PurchaseStart marks the launch; Purchased, PurchaseFailed and PurchaseCancel are the outcomes.
 */
package app.billing

/**
 * State of the current purchase flow, from its launch to its outcome.
 */
enum class LuckyProbabilityHolder {
    None,
    PurchaseStart,
    Purchased,
    PurchaseFailed,
    PurchaseCancel
}
