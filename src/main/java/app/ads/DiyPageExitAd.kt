/*
 * Shared interstitial placement for diy_page_exit_i with default premium gating.
 */
package app.ads

class DiyPageExitAd : AdGatedPlacement("diy_page_exit_i") {
    companion object {
        val instance: DiyPageExitAd = DiyPageExitAd()
    }
}
