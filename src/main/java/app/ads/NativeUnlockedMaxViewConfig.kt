/*
 * Maps the ViewBindings2 hooks to the ad_native_unlocked_view_max layout and view IDs inside it;
 * NativeUnlockedViewBinder returns it from getAdHolder.
 */
package app.ads

import app.ui.binding.ViewBindings2
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

object NativeUnlockedMaxViewConfig : ViewBindings2 {
    override fun getLayoutId(): Int {
        return R.layout.ad_native_unlocked_view_max
    }

    override fun getMenuId(): Int {
        return R.id.adMedia
    }

    override fun showLoading(): Int = R.id.adCta

    override fun showContent(): Int = R.id.adHeadline

    override fun showRetry(): Int = R.id.adBody

    override fun showEmpty(): Int = R.id.adIcon

    /**
     * 0 is not a valid resource ID, so it marks a hook with no view.
     */
    override fun showError(): Int = 0

    override fun hideLoading(): Int = 0

}
