/*
 * Responds to a too-few-coins signal. It opens WatchVideoDialogFragment with the source, the
 * current balance and the required coin count, and also shows a short toast. It then detaches the
 * activity from noCoinsEvent, so later emissions on that LiveData no longer reach this activity's
 * observers.
 */
package app.coins

import android.widget.Toast
import androidx.core.os.bundleOf
import app.support.AppUtils
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.data.model.args.WatchVideoArgs
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity

class WatchVideoAction(
    private val activity: CoinsCenterActivity,
) : (Int) -> Unit {
    override fun invoke(minCoinBalance: Int) {
        // The balance falls back to 0 if not loaded yet; count carries the minCoinBalance that was
        // passed in, and reportExtras rides along as the extra bundle.
        val args = WatchVideoArgs(
            source = activity.source,
            balance = activity.viewModel.coinsBalance.value ?: 0,
            count = minCoinBalance,
            extraBundle = activity.viewModel.reportExtras
        )
        val dialog = WatchVideoDialogFragment().apply {
            arguments = bundleOf(
                "arguments_args" to args
            )
        }
        AppUtils.showDialogSafely(
            dialog,
            activity.supportFragmentManager,
            activity.TAG
        )
        // The toast appears along with the dialog, not instead of it.
        Toast.makeText(
            activity.applicationContext,
            R.string.get_more_coins_to_unlock,
            Toast.LENGTH_SHORT
        ).show()

        // This removes every observer this activity registered on noCoinsEvent, not only the one
        // that invoked this action.
        activity.viewModel.noCoinsEvent.removeObservers(activity)
    }
}
