package app.detail

import app.support.showDialogSafely
import com.valvobex.wallpaper.data.model.args.CoinsNotEnoughArgs
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity
import coins.checkout.CoinsNotEnoughFragment

/**
 * Shows the not-enough-coins dialog wired to the activity's shared confirm and cancel callbacks,
 * tagged with the activity's simple name.
 */
class CoinsNotEnoughDialogHandler(private val activity: WallpaperDetailTestActivity) :
    (CoinsNotEnoughArgs) -> Unit {
    override fun invoke(args: CoinsNotEnoughArgs) {
        with(activity) {
            showDialogSafely(CoinsNotEnoughFragment.newInstance(args, showLuckyWheel, hideLuckyWheel), supportFragmentManager, simpleName)
        }
    }
}
