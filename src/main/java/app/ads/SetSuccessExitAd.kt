/*
 * Shared interstitial placement for set_success_exit_i with default premium gating.
 */
package app.ads

class SetSuccessExitAd : AdGatedPlacement("set_success_exit_i") {
    companion object {
        val instance: SetSuccessExitAd = SetSuccessExitAd()
    }
}
