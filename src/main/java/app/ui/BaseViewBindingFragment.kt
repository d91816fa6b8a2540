/*
 * Fragment base that inflates a subclass ViewBinding as its view and clears it in onDestroyView,
 * so binding is non-null only between view creation and view destruction.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseViewBindingFragment<Bind : ViewBinding> : BaseFragment() {
    var binding: Bind? = null

    final override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = inflateBinding(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * 一定不要在 inflateBinding() 中使用 binding
     */
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): Bind
}
