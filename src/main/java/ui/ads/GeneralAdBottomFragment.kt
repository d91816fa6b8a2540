/*
 * canDismiss lives in the companion, so a single callback is shared by every instance and outlives
 * each of them.
 */
package ui.ads

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet whose close button dismisses it only when [canDismiss] answers true; a null
 * callback keeps it open.
 */
class GeneralAdBottomFragment : BottomSheetDialogFragment() {
    companion object {
        var canDismiss: (() -> Boolean)? = null
    }
}
