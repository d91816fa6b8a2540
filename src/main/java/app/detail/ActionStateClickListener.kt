/*
 * Routes a click to one of several screens by the kind number fixed at construction. It casts
 * target to the type that kind expects, so a target of any other type makes the click throw
 * ClassCastException.
 */
package app.detail

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.support.AppUtils
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity

/** Shared click listener; [kind] selects which handler of [target] runs. */
class ActionStateClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The detail activity's like icon.
            1 -> (target as WallpaperDetailActivity).toggleLike(0)
            // Checkout cancel and the not-enough dialog's outside area close their dialog.
            11, 12 -> AppUtils.dismissSafely(target as DialogFragment)
            // 0, 2, 3: a tap on a detail fragment's wallpaper goes to the activity as an unlock
            // request through the shared events view model.
            else -> {
                val fragment = target as Fragment
                // The view model is scoped to the host activity, so the activity and its detail
                // fragments share one instance and the unlock request reaches whatever observes it
                // there.
                ViewModelProvider(fragment.requireActivity())[DetailEventsViewModel::class.java].notifyUnlock()
            }
        }
    }
}
