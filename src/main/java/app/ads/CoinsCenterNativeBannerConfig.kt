/*
 * Maps the ViewBindings2 slots to view IDs in the coins-center native banner layout. The four ad
 * views fill the loading, content, empty and retry slots. showError and hideLoading return 0, and
 * getMenuId returns -1.
 */
package app.ads

import androidx.annotation.IdRes
import app.ui.binding.ViewBindings2
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

object CoinsCenterNativeBannerConfig : ViewBindings2 {
    @IdRes
    override fun showError(): Int = 0
    override fun showLoading(): Int = R.id.adCta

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
        return R.layout.coins_center_ad_native_banner_max
    }

}
