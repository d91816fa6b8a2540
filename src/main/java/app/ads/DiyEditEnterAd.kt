/*
 * Shared interstitial placement for diy_edit_enter_i with default premium gating.
 */
package app.ads

class DiyEditEnterAd : AdGatedPlacement("diy_edit_enter_i") {
    companion object {
        val instance: DiyEditEnterAd = DiyEditEnterAd()
    }
}
