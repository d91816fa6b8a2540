/*
 * Pops the navigation back stack for the check-in dialog, but only while the fragment is still
 * added.
 */
package app.coins

import androidx.navigation.fragment.findNavController
import com.valvobex.wallpaper.ui.coins.ContinuousCheckInDialogFragment

class PopBackStackTask(val fragment: ContinuousCheckInDialogFragment) : Runnable {
    override fun run() {
        if (fragment.isAdded()) {
            fragment.findNavController().popBackStack()
        }
    }
}
