/*
 * Swaps a bottom sheet's background between the second and third drawables of
 * DiyUtils.bottomSheetStyle as it slides, and calls the given callbacks once the sheet settles
 * collapsed or expanded.
 */
package diy.support

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class DiyBottomSheetCallback(
    private val onCollapsed: () -> Unit,
    private val onExpanded: () -> Unit
) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_COLLAPSED -> {
                bottomSheet.background = DiyUtils.bottomSheetStyle.second
                onCollapsed.invoke()
            }
            BottomSheetBehavior.STATE_EXPANDED -> {
                onExpanded.invoke()
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // At offset 0.1 the second drawable is kept and at 0.2 the third is used; the inequality
        // checks avoid reassigning the same drawable on every slide event.
        if (slideOffset >= 0.15f) {
            if (bottomSheet.background != DiyUtils.bottomSheetStyle.third)
                bottomSheet.background = DiyUtils.bottomSheetStyle.third
        } else {
            if (bottomSheet.background != DiyUtils.bottomSheetStyle.second)
                bottomSheet.background = DiyUtils.bottomSheetStyle.second
        }
    }
}
