package app.detail

/**
 * Forwards a progress value unchanged to the wheel's wallpaper view.
 */
class ProgressUpdateAction(private val adapterOwner: LuckyWheelView) : (Int) -> Unit {
    override fun invoke(intValue: Int) {
        adapterOwner.binding.wallpaperView.updateProgress(intValue)
    }

}
