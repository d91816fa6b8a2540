/*
 * Binds unlock_success_page_native to NativeUnlockedViewBinder in AdRegistry, skipping
 * registration when the key is already present.
 */
package app.ads

import ads3.AdRegistry

object UnlockSuccessPageNative : BaseNativeAdPlacement("unlock_success_page_native") {

      override fun prepareAd() {
        if (AdRegistry.contains(oid)) return;

        AdRegistry.register(oid,NativeUnlockedViewBinder)
    }
}
