package app.ads

import app.ui.binding.ViewBindings2
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

object WallpaperAbNativeConfig : ViewBindings2 {
    override fun getLayoutId(): Int {
        return R.layout.ad_native_wallpaper_ab
    }

    override fun getMenuId(): Int {
        // Returns -1, so this layout has no media view id.
        return -1
    }

    override fun showLoading() {
    }

    override fun showContent() {

    }

    override fun showRetry() {
    }

    override fun showEmpty() {
    }

    override fun showError() {
    }

    override fun hideLoading() {
    }

}
