/*
 * Shared interstitial placement for diy_page_enter_i with default premium gating.
 */
package app.ads

class DiyPageEnterAd : AdGatedPlacement("diy_page_enter_i") {
    companion object {
        val instance: DiyPageEnterAd = DiyPageEnterAd()
    }
}
