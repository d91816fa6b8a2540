package app.ui.binding

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * Content-state callbacks a screen implements; the menu and layout getters must return resource
 * ids.
 */
interface ViewBindings2 {
    @IdRes
    fun getMenuId(): Int

    @LayoutRes
    fun getLayoutId(): Int

    @IdRes
    fun showContent()

    @IdRes
    fun showError()

    @IdRes
    fun showRetry()

    @IdRes
    fun showLoading()

    @IdRes
    fun hideLoading()

    @IdRes
    fun showEmpty()
}
