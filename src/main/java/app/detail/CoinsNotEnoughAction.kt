/*
 * Builds the not-enough-coins dialog from the given arguments and shows it through
 * AppUtils.showDialogSafely on the detail activity's fragment manager, tagged with its simpleName,
 * handing over the show and hide coins-entry callbacks.
 */
package app.detail

import app.support.AppUtils
import coins.checkout.CoinsNotEnoughFragment
import com.valvobex.wallpaper.data.model.args.CoinsNotEnoughArgs
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

class CoinsNotEnoughAction(
    private val activity: WallpaperDetailActivity,
) : (CoinsNotEnoughArgs) -> Unit {

    override fun invoke(args: CoinsNotEnoughArgs) {
        val dialog = CoinsNotEnoughFragment.newInstance(
            args,
            activity.showCoinsEntry,
            activity.hideCoinsEntry,
        )
        AppUtils.showDialogSafely(
            dialog,
            activity.supportFragmentManager,
            activity.simpleName,
        )
    }
}
