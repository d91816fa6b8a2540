package app.detail

/**
 * Forwards the unlock state unchanged to the fragment's mystery wallpaper view.
 */
class ProgressUpdateAction(private val adapterOwner: WallpaperDetailTestFragment) : (Int) -> Unit {
    override fun invoke(intValue: Int) {
        adapterOwner.binding.wallpaperView.applyChangeState(intValue)
    }

}
