package app.detail

import app.support.showDialogSafely
import com.valvobex.wallpaper.data.model.args.CoinsCheckoutArgs
import com.valvobex.wallpaper.ui.detail.WallpaperDetailTestActivity
import coins.checkout.CoinsCheckoutFragment

/**
 * Shows the coins checkout dialog wired to the activity's shared confirm and cancel callbacks,
 * tagged with the activity's simple name.
 */
class CoinsCheckoutDialogHandler(private val activity: WallpaperDetailTestActivity) :
    (CoinsCheckoutArgs) -> Unit {
    override fun invoke(args: CoinsCheckoutArgs) {
        with(activity) {
            showDialogSafely(CoinsCheckoutFragment.newInstance(args, showLuckyWheel, hideLuckyWheel), supportFragmentManager, simpleName)
        }
    }
}
