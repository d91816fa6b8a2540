/*
 * Opens WatchMoreDialogFragment with the given report arguments, but only while the activity view
 * model's reportEnabled is true. The arguments travel in the fragment bundle under
 * "arguments_args", and the dialog is shown through AppUtils.showDialogSafely using the activity's
 * TAG.
 */
package app.coins

import androidx.core.os.bundleOf
import app.support.AppUtils
import com.valvobex.wallpaper.data.model.args.CoinMoreReportArgs
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity

class ShowReportDialogAction(
    private val activity: CoinsCenterActivity,
) : (CoinMoreReportArgs) -> Unit {
    override fun invoke(args: CoinMoreReportArgs) {
        // A null or false value skips the dialog entirely.
        if (activity.viewModel.reportEnabled.value == true) {
            val dialog = WatchMoreDialogFragment().apply {
                arguments = bundleOf(
                    "arguments_args" to args
                )
            }
            AppUtils.showDialogSafely(
                dialog,
                activity.supportFragmentManager,
                activity.TAG
            )
        }
    }
}
