/*
 * Native placement for spin_page_native, passing null and 5 to NativePlacement.
 */
package app.ads

object SpinPageNativeAd : NativePlacement(oid = "spin_page_native", null, 5)
