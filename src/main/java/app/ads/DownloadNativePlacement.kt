/*
 * Shared native placement for download_native; variant 0 registers SetAsNativeAdRenderer.
 */
package app.ads

class DownloadNativePlacement : NativeBannerPlacement("download_native", 0) {
    companion object {
        val instance: DownloadNativePlacement = DownloadNativePlacement()
    }
}
