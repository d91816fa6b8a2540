/*
 * One stateless instance can serve every dialog it is set on; it acts when the dialog appears.
 */
package dc

import android.app.Dialog
import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Opens the privacy sheet fully expanded over the whole screen height, never half-way.
 */
object PrivacyShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        // The cast throws if the interface is not a Dialog.
        val dialog = dialogInterface as Dialog
        // If the sheet container is not found, nothing is changed.
        val sheet = dialog.findViewById<FrameLayout?>(com.google.android.material.R.id.design_bottom_sheet)
            ?: return
        sheet.layoutParams.height = dialog.context.resources.displayMetrics.heightPixels
        BottomSheetBehavior.from(sheet).apply {
            // With the collapsed state skipped, a downward drag goes from expanded straight to
            // hidden.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
