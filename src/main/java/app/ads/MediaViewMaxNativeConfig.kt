/*
 * Maps the ViewBindings2 slots to view IDs in the media-view native layout. getMenuId returns the
 * adMedia ID, and showError and hideLoading return 0.
 */
package app.ads

import androidx.annotation.IdRes
import app.ui.binding.ViewBindings2
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

object MediaViewMaxNativeConfig : ViewBindings2 {
    @IdRes
    override fun showError(): Int = 0

    override fun showLoading(): Int = R.id.adCta

    override fun showContent(): Int = R.id.adHeadline

    override fun showEmpty(): Int = R.id.adIcon

    override fun showRetry(): Int = R.id.adBody

    @IdRes
    override fun hideLoading(): Int = 0

    override fun getMenuId(): Int {
        return R.id.adMedia
    }

    override fun getLayoutId(): Int {
        return R.layout.ad_native_with_media_view_max
    }

}
