/*
 * Bottom sheet fragment that sets the sheet's peek height to the full screen height once its view
 * exists, so the collapsed state shows as much as the screen holds.
 */
package app.ui

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class ExpandedBottomSheetFragment : BottomSheetDialogFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the parent is not a sheet with a bottom sheet behavior, the failure is swallowed and
        // the default peek height stays.
        try {
            (view.parent as View).let { parent ->
                val behavior = BottomSheetBehavior.from(parent)
                val peekHeight = Resources.getSystem().displayMetrics.heightPixels
                behavior.peekHeight = peekHeight
            }
        } catch (ignore: Exception) {
        }
    }
}
