/*
 * Kotlin entry points to AppUtils for fragment and activity code: showing and dismissing dialogs,
 * getting a screen's view model factory and running work only while attached. Apart from the two
 * checks, every function only forwards to AppUtils.
 */
package app.support

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.arch.ChoseViewModelFactory
import com.valvobex.wallpaper.misc.util.AutoClearedValue

/** Shows [dialog] under [tag], replacing an earlier one; failures are only printed. */
fun showDialogSafely(dialog: DialogFragment, fragmentManager: FragmentManager, tag: String) {
    // A saved state would make the commit throw, so nothing is shown then.
    if (fragmentManager.isStateSaved) return
    AppUtils.showDialogSafely(dialog, fragmentManager, tag)
}

/**
 * An extension's receiver compiles to its first parameter, so without this name it would clash
 * with the top-level showDialogSafely of the same signature.
 */
@JvmName("showSafely")
fun DialogFragment.showDialogSafely(fragmentManager: FragmentManager, tag: String) =
    showDialogSafely(this, fragmentManager, tag)

fun DialogFragment.dismissSafely() = AppUtils.dismissSafely(this)

/** A property cleared when the fragment's view is destroyed. */
fun <T : Any> Fragment.autoCleared(): AutoClearedValue<T> = AutoClearedValue(this)

/** The factory that builds the app's view models with the shared repository. */
fun Fragment.getViewModelFactory(): ChoseViewModelFactory = AppUtils.getRepositoryFor(this)

/**
 * Renamed for the same reason, since it would share the JVM signature of
 * getViewModelFactory(activity) below.
 */
@JvmName("viewModelFactoryOf")
fun Activity.getViewModelFactory(): ChoseViewModelFactory = AppUtils.getRepository(this)

fun getViewModelFactory(activity: Activity): ChoseViewModelFactory = AppUtils.getRepository(activity)

fun getRepositoryFor(fragment: Fragment): ChoseViewModelFactory = AppUtils.getRepositoryFor(fragment)

/** Runs [block] only while the fragment is attached to its activity. */
inline fun Fragment.runWithActivity(block: () -> Unit) {
    // A fragment that is not yet added, or already removed, skips the block.
    if (isAdded && activity != null) block()
}
