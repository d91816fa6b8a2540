/*
 * Native placement for coins_center_native. prepareAd registers CoinsCenterBannerRenderer once and
 * skips registration when the oid is already known.
 */
package app.ads

import ads3.AdRegistry

object CoinsCenterNativePlacement : BaseNativeAdPlacement(
    oid = "coins_center_native",
) {

    override fun prepareAd() {
        if (AdRegistry.isRegistered(oid)) return
        AdRegistry.register(
            key = oid,
            adBinder = CoinsCenterBannerRenderer,
        )
    }
}
