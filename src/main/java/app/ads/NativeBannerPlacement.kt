/*
 * Maps a numeric variant to the native ad renderer that prepareAd registers with AdRegistry under
 * this placement's oid. Variants 0, 1, 3 and 4 register only if the oid is not yet registered.
 * Variant 2 and any other value register on every call. variant is mutable, so changing it before
 * prepareAd changes which renderer is used.
 */
package app.ads

import ads3.AdRegistry

abstract class NativeBannerPlacement(placementOid: String?, var variant: Int = 0) :
    BaseNativeAdPlacement(placementOid ?: "") {
    public override fun prepareAd() {
        when (variant) {
            1 -> if (!AdRegistry.isRegistered(oid)) {
                val oid = this.oid
                val binder = NoOpNativeAdRenderer.Companion.instance
                AdRegistry.register(oid, binder)
            }

            // Unlike its neighbours, this branch has no isRegistered check and registers again on
            // each call.
            2 -> {
                val oid = this.oid
                AdRegistry.register(oid, WallpaperDetailNativeRenderer)
            }

            4 -> if (!AdRegistry.isRegistered(oid)) {
                val oid = this.oid
                AdRegistry.register(oid, MediaViewNativeRenderer)
            }

            0 -> if (!AdRegistry.isRegistered(oid)) {
                val oid = this.oid
                val binder = SetAsNativeAdRenderer.Companion.instance
                AdRegistry.register(oid, binder)
            }

            3 -> if (!AdRegistry.isRegistered(oid)) {
                val oid = this.oid
                AdRegistry.register(oid, EmptyNativeRenderer)
            }

            else -> {
                val oid = this.oid
                val binder = NativeBottomBannerAdRenderer.Companion.instance
                AdRegistry.register(oid, binder)
            }
        }
    }
}
