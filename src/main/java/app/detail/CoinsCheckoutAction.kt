/*
 * Opens the coin checkout dialog for the given arguments on the detail activity's fragment
 * manager, passing the activity's show and hide coins-entry callbacks so the dialog can toggle
 * that entry.
 */
package app.detail

import app.support.AppUtils
import coins.checkout.CoinsCheckoutFragment
import com.valvobex.wallpaper.data.model.args.CoinsCheckoutArgs
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

class CoinsCheckoutAction(
    private val activity: WallpaperDetailActivity,
) : (CoinsCheckoutArgs) -> Unit {

    override fun invoke(args: CoinsCheckoutArgs) {
        val dialog = CoinsCheckoutFragment.newInstance(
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
