/*
 * Shared interstitial placement for diy_preview_enter_i with default premium gating.
 */
package app.ads

class DiyPreviewEnterAd : AdGatedPlacement("diy_preview_enter_i") {
    companion object {
        val instance: DiyPreviewEnterAd = DiyPreviewEnterAd()
    }
}
