/*
 * A fragment without views that drives the gravity activity's speedGroup: onStart shows the group
 * at rest, and hideWithAnim slides it down and then removes the fragment. The extensions below
 * return the last-added fragment and add a fragment of a given type only when the last-added one
 * is of another type.
 */
package app.gravity

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity

/**
 * Stands at the bottom of the gravity screen while a layer is chosen: the density controls of the
 * chosen layer show while it is attached and slide away when it is hidden.
 */
class DiyLayerMakeFragment : Fragment() {

    override fun onStart() {
        super.onStart()
        val group = (activity as? DiyGravityActivity)?.binding?.speedGroup ?: return
        // Cancels a hide that is still running, so its end action can't hide the group after it
        // has been shown again.
        group.animate().cancel()
        group.translationY = 0f
        group.visibility = View.VISIBLE
    }

    /** Slides the controls down out of sight, then removes this fragment. */
    fun hideWithAnim() {
        val group = (activity as? DiyGravityActivity)?.binding?.speedGroup
        if (group == null) {
            // Without the activity's binding there is nothing to animate, so the fragment is
            // removed at once.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        // Slides the group down by its own height, so a group 300 px tall moves 300 px and ends
        // just out of view below its place.
        group.animate().translationY(group.height.toFloat()).setDuration(200).withEndAction {
            group.visibility = View.GONE
            group.translationY = 0f
            // The animation can outlive the fragment, so removal runs only while the fragment is
            // still added.
            if (isAdded) {
                parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            }
        }.start()
    }
}

/** The fragment added last, or null with none. */
fun FragmentManager.currentFragment(): Fragment? = fragments.lastOrNull()

/**
 * Returns null instead of throwing when the value isn't a T.
 */
inline fun <reified T> Any?.cast(): T? = this as? T

/** Adds a fragment of type [T] unless the one added last already is one. */
inline fun <reified T : Fragment> FragmentActivity.showFragmentAtBottom() {
    val manager = supportFragmentManager
    if (manager.currentFragment() is T) {
        return
    }
    // newInstance needs T to have a public no-argument constructor, and the class's simple name
    // becomes the tag.
    manager.beginTransaction().add(T::class.java.newInstance(), T::class.java.simpleName)
        .commitAllowingStateLoss()
}
