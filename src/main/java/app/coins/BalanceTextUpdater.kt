package app.coins

import com.valvobex.wallpaper.ui.coins.CoinsViewLayout

/** Forwards the balance text to [CoinsViewLayout]. */
class BalanceTextUpdater(
    private val coinsView: CoinsViewLayout,
) : (String) -> Unit {
    /**
     * Passes the text through unchanged.
     */
    override fun invoke(text: String) {
        coinsView.setBalanceText(text)
    }
}
