/*
 * Shared native placement for set_as_native; variant 4 registers MediaViewNativeRenderer once.
 */
package app.ads

class SetAsNativePlacement : NativeBannerPlacement("set_as_native", 4) {
    companion object {
        val instance: SetAsNativePlacement = SetAsNativePlacement()
    }
}
