/*
 * Base fragment that hands view creation to createView, then runs initViews and initListeners once
 * the view exists. Subscriptions are disposed when the view is destroyed, not the fragment. The
 * onAttach, onCreateView, onDetach and onStop hooks are final, so subclasses cannot override them.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import util.disposeAll

abstract class BaseFragment : Fragment() {
    val simpleName: String = javaClass.simpleName
    val subscriptions = ArrayList<Disposable?>()

    final override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = createView(inflater, container)

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This follows the view lifecycle, so subscriptions made in initViews are released each
        // time the view is torn down, even while the fragment itself survives.
        subscriptions.disposeAll()
    }

    final override fun onDetach() {
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    final override fun onStop() {
        super.onStop()
    }

    /**
     * This runs after onCreateView has returned the view, and it runs again for each new view, for
     * example when the fragment returns from the back stack.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
    }

    abstract fun createView(inflater: LayoutInflater, container: ViewGroup?): View

    /**
     * 初始化视图
     */
    abstract fun initViews()

    /**
     * 初始化监听器
     */
    abstract fun initListeners()
}
