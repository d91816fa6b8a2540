/*
 * Fades out the video owner's mystery view; when the fade ends, hides it and asks the view model
 * to retry.
 */
package app.ui.detail

import app.events.makeGone
import com.valvobex.wallpaper.ui.detail.view.MysteryWallpaperView

class VideoMysteryUnlockAltLambda(private val owner: VideoDetailFragment2) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        MysteryWallpaperView.fadeOut(owner.binding.mysteryView) {
            owner.binding.mysteryView.makeGone()
            owner.viewModel.notifyRetry()
        }
    }
}
