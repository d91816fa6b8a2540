/*
 * Static helpers used from Kotlin and Java: build-type flags, a thread pool for background tasks,
 * deferreds that link callbacks to coroutines, remote config switches read as ints, URI and path
 * helpers, an easing curve and the like button's state. Several functions only forward to one
 * implementation, so changing that one changes them all.
 */
package appflow

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.View
import app.util.StatusBarUtils
import com.live.hd.os.wallpapers.backgrounds.uhd4k.BuildConfig
import java.io.File
import java.util.concurrent.Executors
import remoteconfig.RemoteConfigDefaults

/**
 * Small shared helpers: debug switches, remote config feature switches, raw and cached text,
 * local file paths and the like button state.
 */
object AppFlowUtils {

    /**
     * Both flags follow BuildConfig.DEBUG, so they are always on or off together.
     */
    @JvmField
    val debugEnabled: Boolean = BuildConfig.DEBUG

    @JvmField
    val debugLogging: Boolean = BuildConfig.DEBUG

    /**
     * A cached pool starts threads as tasks need them and reuses idle ones, so a task never waits
     * behind a busy thread.
     */
    private val executor = Executors.newCachedThreadPool()

    /** A deferred an ad load completes when its callback arrives (the app open load waits on it). */
    fun newContext(): kotlinx.coroutines.CompletableDeferred<Unit> = kotlinx.coroutines.CompletableDeferred()

    /** A deferred a billing callback completes; the suspending billing query awaits it. */
    @JvmStatic
    fun <T> newDeferred(): kotlinx.coroutines.CompletableDeferred<T> = kotlinx.coroutines.CompletableDeferred()

    /** The billing log line for a failed call: why it failed, which call it was, the store's answer. */
    @JvmStatic
    fun createLogEvent(reason: Int, operation: Int, result: com.android.billingclient.api.BillingResult): String =
        "reason=$reason operation=$operation responseCode=${result.responseCode} debugMessage=${result.debugMessage}"

    /** Runs [block] only in debug builds. */
    inline fun ifDebug(block: () -> Unit) {
        if (debugEnabled) block()
    }

    /** A hash capacity that holds [size] entries without growing, as the collection builders use. */
    @JvmStatic
    fun capacityFor(size: Int): Int = when {
        size < 0 -> size
        size < 3 -> size + 1
        // Room for size entries at a 0.75 load factor: 10 gives 10 / 0.75 + 1 = 14.33, cut to 14,
        // while 1 gets 2 from the branch above.
        size < 1073741824 -> ((size / 0.75f) + 1f).toInt()
        else -> Int.MAX_VALUE
    }

    /** A remote config switch is on when its value is 1. */
    @JvmStatic
    fun isEnabled(key: String): Boolean = try {
        // Any value other than 1 counts as off; a read that throws is logged in debug builds and
        // also counts as off.
        RemoteConfigDefaults.getInt(key) == 1
    } catch (e: Exception) {
        if (debugLogging) Log.e("AppFlowUtils", "switch $key unreadable", e)
        false
    }

    fun isFeatureEnabled(key: String): Boolean = isEnabled(key)

    fun isSwitchOn(key: String): Boolean = isEnabled(key)

    /** Runs [task] on a background thread. */
    @JvmStatic
    fun execute(task: Runnable) {
        // Tasks may run in parallel and in any order.
        executor.execute(task)
    }

    /** The text of a raw resource, read as UTF-8. */
    fun readRawText(context: Context, resId: Int): String =
        context.resources.openRawResource(resId).bufferedReader(Charsets.UTF_8).use { it.readText() }

    fun readRawResource(context: Context, resId: Int): String = readRawText(context, resId)

    /** The text cached under [key] in the cache folder; throws when there is none. */
    fun readCachedText(context: Context, key: String): String = File(context.cacheDir, key).readText(Charsets.UTF_8)

    /** The file path of a file URI ("file:///a/b" gives "/a/b"); other strings are taken as paths. */
    fun uriToPath(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        val uri = Uri.parse(url)
        // A file URI without a path gives an empty string; strings with any other scheme, or with
        // none, are returned whole.
        return if (uri.scheme == "file") uri.path ?: "" else url
    }

    /** The local file behind [url], or "" when it is not on this device. */
    fun getLocalPath(url: String?): String {
        val path = uriToPath(url)
        // Existence is checked on every call, so a file deleted since is reported as not local.
        return if (path.isNotEmpty() && File(path).exists()) path else ""
    }

    /** Cubic ease-out from 0 to [end] over [duration]. */
    fun interpolate(time: Float, end: Float, duration: Float): Float {
        // t runs from -1 at time 0 to 0 at time duration; halfway, t is -0.5 and the result is
        // 0.875 * end.
        val t = time / duration - 1f
        return end * (t * t * t + 1f)
    }

    /** The like button shows its selected state for liked state 1. */
    fun setLikeStatus(view: View, likedState: Int) {
        // Any other liked state, such as 0, shows as not selected.
        view.isSelected = likedState == 1
    }

    fun updateLikeIcon(view: View, likedState: Int) = setLikeStatus(view, likedState)

    fun bindLikedState(view: View, likedState: Int) = setLikeStatus(view, likedState)

    fun makeStatusBarTransparent(activity: Activity) = StatusBarUtils.makeStatusBarTransparent(activity)
}
