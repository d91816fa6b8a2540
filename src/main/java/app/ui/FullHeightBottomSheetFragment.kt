/*
 * Bottom sheet that also stretches its parent container to MATCH_PARENT height, after the
 * full-screen peek height has been applied.
 */
package app.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper

open class FullHeightBottomSheetFragment : ExpandedBottomSheetFragment() {
    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (view.parent as View).apply {
            val param = layoutParams
            param.height = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = param
        }
    }
}
