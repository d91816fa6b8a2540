/*
 * Native placement that registers NativeUnlockedViewBinder for its oid on the first prepareAd
 * call. Once the oid is registered, later calls return early without registering again.
 */
package app.ads

import ads3.AdRegistry

class UnlockSuccessNativePage : BaseNativeAdPlacement("unlock_success_page_native") {
    public override fun prepareAd() {
        if (AdRegistry.isRegistered(oid)) {
            return
        }
        AdRegistry.register(oid, NativeUnlockedViewBinder)
    }

    companion object {
        val instance: UnlockSuccessNativePage = UnlockSuccessNativePage()
    }
}
