/*
 * Turns the checkout dialog's fragment result into calls on the detail view model.
 */
package listeners

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

/**
 * Result of the coins checkout dialog: an OK code spends the coins on the wallpaper; any other
 * code only drops the loading state.
 */
class CoinCheckResultListener(
    private val activity: WallpaperDetailActivity,
    private val kind: Int,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // The loading state is cleared first on every result, whether the checkout succeeded or
        // not.
        activity.detailViewModel.hideLoading()
        // getInt gives 0 for a missing key, and RESULT_OK is -1, so a missing code counts as a
        // failure.
        if (result.getInt("coin_check_resultCode") == Activity.RESULT_OK) {
            activity.detailViewModel.unlockWithCoins()
        }
    }
}
