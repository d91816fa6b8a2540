package app.ui.binding

import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * The views of a MAX native layout; every getter returns a resource id (0 for a view the layout
 * lacks).
 */
interface ViewBindings2 {
    @IdRes
    fun getMenuId(): Int

    @LayoutRes
    fun getLayoutId(): Int

    @IdRes
    fun showContent(): Int

    @IdRes
    fun showError(): Int

    @IdRes
    fun showRetry(): Int

    @IdRes
    fun showLoading(): Int

    @IdRes
    fun hideLoading(): Int

    @IdRes
    fun showEmpty(): Int
}
