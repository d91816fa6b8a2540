/*
 * Shared interstitial placement for set_success_enter_i with default premium gating.
 */
package app.ads

class SetSuccessEnterAd : AdGatedPlacement("set_success_enter_i") {
    companion object {
        val instance: SetSuccessEnterAd = SetSuccessEnterAd()
    }
}
