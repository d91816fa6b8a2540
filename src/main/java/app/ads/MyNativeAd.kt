/*
 * Registers NativeUnlockedViewBinder for my_native once; later prepareAd calls return early.
 */
package app.ads

import ads3.AdRegistry

object MyNativeAd  : BaseNativeAdPlacement("my_native") {

      override fun prepareAd() {
          if (AdRegistry.contains(oid)) return;

          AdRegistry.register(oid, NativeUnlockedViewBinder)

      }
}
