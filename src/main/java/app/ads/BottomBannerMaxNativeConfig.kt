/*
 * Maps the ViewBindings2 slots to view IDs in the bottom-banner native layout. The four ad views
 * fill showLoading, showContent, showEmpty and showRetry. showError and hideLoading return 0, and
 * getMenuId returns -1.
 */
package app.ads

import androidx.annotation.IdRes
import app.ui.binding.ViewBindings2
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

object BottomBannerMaxNativeConfig : ViewBindings2 {
    override fun showLoading(): Int = R.id.adCta

    @IdRes
    override fun showError(): Int = 0

    override fun showContent(): Int = R.id.adHeadline

    override fun showEmpty(): Int = R.id.adIcon

    override fun showRetry(): Int = R.id.adBody

    @IdRes
    override fun hideLoading(): Int = 0

    @IdRes
    override fun getMenuId(): Int {
        return -1
    }

    override fun getLayoutId(): Int {
        return R.layout.ad_native_bottom_banner_max
    }
}
