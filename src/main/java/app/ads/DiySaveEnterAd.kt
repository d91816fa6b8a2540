/*
 * Shared interstitial placement for diy_save_enter_i with default premium gating.
 */
package app.ads

class DiySaveEnterAd : AdGatedPlacement("diy_save_enter_i") {
    companion object {
        val instance: DiySaveEnterAd = DiySaveEnterAd()
    }
}
