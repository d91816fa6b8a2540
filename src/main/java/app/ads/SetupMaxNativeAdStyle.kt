/*
 * Supplies the ad_setup_max_view layout, used by NoOpNativeAdRenderer as its holder, and through
 * the ViewBindings2 methods the IDs of its headline, icon, media, call-to-action and body views.
 * showError and hideLoading return 0.
 */
package app.ads

import app.ui.binding.ViewBindings2
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

class SetupMaxNativeAdStyle : ViewBindings2 {
    override fun showError(): Int = 0

    override fun showContent(): Int = R.id.adHeadline

    override fun showEmpty(): Int = R.id.adIcon

    override fun getMenuId(): Int {
        return R.id.adMedia
    }

    override fun showLoading(): Int = R.id.adCta

    override fun getLayoutId(): Int {
        return R.layout.ad_setup_max_view
    }

    override fun showRetry(): Int = R.id.adBody

    override fun hideLoading(): Int = 0

    companion object {
        val instance: SetupMaxNativeAdStyle = SetupMaxNativeAdStyle()
    }
}
