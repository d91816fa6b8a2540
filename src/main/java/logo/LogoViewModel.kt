package logo

import androidx.lifecycle.ViewModel

/**
 * The view model the logo content (privacy) layout binds: its two buttons report the choice,
 * false for the negative and true for the positive one.
 */
abstract class LogoViewModel : ViewModel() {
    abstract fun setContentVisible(visible: Boolean)
}
