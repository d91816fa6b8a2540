/*
 * Activity base whose content view comes from a ViewBinding inflated by the subclass, exposed both
 * as a lateinit binding and a nullable clearableBinding.
 */
package app.ui

import android.view.View
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingActivity<Bind : ViewBinding> : BaseActivity() {

    lateinit var binding: Bind
    var clearableBinding: Bind? = null

    final override fun createContentView(): View {
        val bind = inflateBinding()
        clearableBinding = bind
        binding = clearableBinding!!
        return binding.root
    }

    override fun onDestroy() {
        // Only clearableBinding is nulled; binding still references the views.
        clearableBinding = null
        super.onDestroy()
    }

    /**
     * 一定不要在 inflateBinding() 中使用 binding
     */
    abstract fun inflateBinding(): Bind
}
