/*
 * Shared interstitial placement for unlock_success_apply_i with default premium gating.
 */
package app.ads

class UnlockSuccessApplyAd : AdGatedPlacement("unlock_success_apply_i") {
    companion object {
        val instance: UnlockSuccessApplyAd = UnlockSuccessApplyAd()
    }
}
