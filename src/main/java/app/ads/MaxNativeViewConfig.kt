package app.ads

import androidx.annotation.IdRes
import app.ui.binding.ViewBindings2
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R

/**
 * Config whose menu id points at the adMedia view rather than -1.
 */
object MaxNativeViewConfig : ViewBindings2 {
    @IdRes
    override fun showError() {
    }

    override fun showContent() {
    }

    override fun showLoading() {
    }

    override fun showEmpty() {
    }

    override fun showRetry() {
    }

    @IdRes
    override fun hideLoading() {
    }

    override fun getMenuId(): Int {
        // This returns a view id, not a menu resource.
        return R.id.adMedia
    }

    override fun getLayoutId(): Int {
        return R.layout.ad_max_native_view
    }
}
