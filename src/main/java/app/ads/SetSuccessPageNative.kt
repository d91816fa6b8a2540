/*
 * Shared native placement for set_success_page_native using the base class's ad preparation.
 */
package app.ads

class SetSuccessPageNative : BaseNativeAdPlacement("set_success_page_native") {
    companion object {
        val instance: SetSuccessPageNative = SetSuccessPageNative()
    }
}
