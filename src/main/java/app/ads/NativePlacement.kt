/*
 * Chooses how a native placement is prepared. Without a binder, the parent's preparation runs;
 * with one, the binder is registered for the oid once, and later calls find it registered and
 * skip.
 */
package app.ads

import app.ads.events.NativeAdBinder
import ads3.AdRegistry

/**
 * A native placement by oid: a given binder is registered for it, otherwise the variant picks the
 * renderer (see NativeBannerPlacement).
 */
abstract class NativePlacement(
    oid: String,
    private val binder: NativeAdBinder?,
    variant: Int,
) : NativeBannerPlacement(oid, variant) {
    override fun prepareAd() {
        if (binder == null) {
            super.prepareAd()
        } else if (!AdRegistry.isRegistered(oid)) {
            AdRegistry.register(oid, binder)
        }
    }
}
