/*
 * Maps the ViewBindings2 hooks to the ad_native_wallpaper_ab layout and its view IDs, with 0 for
 * two hooks that have no view.
 */
package app.ads

import app.ui.binding.ViewBindings2
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

object WallpaperAbNativeConfig : ViewBindings2 {
    override fun getLayoutId(): Int {
        return R.layout.ad_native_wallpaper_ab
    }

    override fun getMenuId(): Int {
        // Returns -1 where NativeUnlockedMaxViewConfig returns its media view ID.
        return -1
    }

    override fun showLoading(): Int = R.id.adCta

    override fun showContent(): Int = R.id.adHeadline

    override fun showRetry(): Int = R.id.adBody

    override fun showEmpty(): Int = R.id.adIcon

    override fun showError(): Int = 0

    override fun hideLoading(): Int = 0

}
