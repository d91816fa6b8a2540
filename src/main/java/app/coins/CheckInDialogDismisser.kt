package app.coins

import androidx.navigation.fragment.findNavController
import com.valvobex.wallpaper.ui.coins.ContinuousCheckInDialogFragment

/** Pops the check-in dialog off the navigation back stack. */
class CheckInDialogDismisser(
    private val fragment: ContinuousCheckInDialogFragment,
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // Uses the dialog's NavController, so the dialog must be hosted by navigation or this
        // throws.
        fragment.findNavController().popBackStack()
    }
}
