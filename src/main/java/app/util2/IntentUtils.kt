/*
 * Collects app-wide helpers in one singleton object. It covers ad-cache log events, toasts, and
 * intents that open the Play Store, app settings, a browser or an email app. It also covers file
 * names taken from urls, wallpaper and package checks, span replacement, random picks from an int
 * range, coroutine start and cancel helpers, and collection-to-array copies that tolerate a
 * collection changing size while it is copied. The intent launchers catch the failure of
 * startActivity and turn it into false, a printed stack trace or nothing, so callers do not get
 * the exception. Many short members only forward to another helper under a second name. The object
 * also implements EventSink and keeps named Symbol markers and Empty values as shared constants.
 */
package app.util2

import a2.CountFormatter
import ads3.AdRegistry
import android.app.Activity
import android.app.WallpaperInfo
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.detail.RevenueCallback
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted as createCoroutine
import kotlin.coroutines.intrinsics.intercepted
import bd.EmptyList
import com.google.firebase.messaging.FirebaseMessaging
import d6.FirebaseCrashlytics
import d8.EventSink
import kotlin.coroutines.Continuation as Continuation2
import kotlin.coroutines.CoroutineContext
import g1.createFailure
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Objects
import random.AbstractRandom
import util.range.IntRange
import kotlinx.coroutines.AbstractCoroutine
import ud.AwaitAll
import kotlinx.coroutines.Deferred
import ud.Empty
import ud.Incomplete
import kotlinx.coroutines.Job
import ud.ListState
import ud.SealedWrapper
import com.google.firebase.FirebaseApp
import app.navigation.NavigationHelper
import concurrent.Symbol

object  IntentUtils : EventSink {

    fun getCrashlytics(): FirebaseCrashlytics {
        // requireNonNull throws a NullPointerException carrying this message when the default
        // FirebaseApp has no Crashlytics component registered.
        return  Objects.requireNonNull(
            FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java),
            "FirebaseCrashlytics component is not present."
        )
    }
    fun logNoCache(oid: String) {
        val bundle = Bundle()
        bundle.putString("oid", oid)
        // adLogger is nullable, so nothing is logged while no logger is set on AdRegistry. The
        // event name is "no_cache" and the id travels under the key "oid".
        AdRegistry.adLogger?.log("no_cache", bundle)
    }

    fun logNoMaxCache(oid: String) {
        val bundle = Bundle()
        bundle.putString("oid", oid)
        // Same shape as logNoCache but under the event name "no_max_cache", so the two cases can
        // be told apart in the logs.
        AdRegistry.adLogger?.log("no_max_cache", bundle)
    }

    /** A delegating source found no cached ad to show. */
    fun onNoCache(oid: String) = logNoCache(oid)

    /** A position could not show: nothing was cached. */
    fun reportFailedToShow(positionId: String) = logNoCache(positionId)

    /** An ad showed without a MAX cache behind it. */
    fun onNonMaxShow(oid: String) = logNoMaxCache(oid)

    /**
     * Forwards to the "no_max_cache" event, not the "no_cache" one used by reportFailedToShow.
     */
    fun reportNoCache(positionId: String) = logNoMaxCache(positionId)

    /** The ad format number as it appears in the ad logs. */
    fun formatName(format: Int): String = "format_$format"

    /** Runs [block] only while [fragment] is added and has its view. */
    inline fun runOnFragment(fragment: Fragment, block: () -> Unit) {
        // Both checks are needed: a fragment can be added while its view is already destroyed, and
        // block must not touch a missing view.
        if (fragment.isAdded && fragment.view != null) block()
    }

    /**
     * Same as runOnFragment; being inline, block may return from the caller.
     */
    inline fun runWithFragment(fragment: Fragment, block: () -> Unit) = runOnFragment(fragment, block)

    /** The cache file name for [url]: its last path segment without the query. */
    fun fileNameFor(url: String?): String = getFileName(url)

    /**
     * Same as fileNameFor; an empty or null url gives a timestamp name.
     */
    fun fileNameOf(url: String?): String = getFileName(url)

    /**
     * A layer url as a DIY wallpaper's JSON stores it: local files by their file name, since the
     * files travel in the wallpaper's folder; remote urls unchanged.
     */
    fun formatUrl(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        return if (url.startsWith("http://") || url.startsWith("https://")) url else getFileName(url)
    }

    /** [value], or [defaultValue] when it is null or empty. */
    fun getStringOrDefault(value: String?, defaultValue: String): String =
        if (value.isNullOrEmpty()) defaultValue else value

    /** Opens the app settings, where a denied permission can be granted (a permission dialog's confirm). */
    fun refresh(activity: Activity) = openAppSettings(activity)

    /**
     * Same as refresh: opens this app's details page in the system settings.
     */
    fun startIntent(activity: Activity) = openAppSettings(activity)

    /** Opens [packageName] in the Play Store app, else its store page in the browser. */
    fun open(context: Context, packageName: String, referrer: String?) {
        // openPlayStore returns false only when no Play Store app can take the intent. The
        // fallback then opens the plain web page without the referrer.
        if (!openPlayStore(context, packageName, referrer)) {
            openUrl(context, PLAY_STORE_VIEW_URI + packageName)
        }
    }

    /** A parent job whose children are cancelled together. */
    fun createJob(): kotlinx.coroutines.CompletableJob = kotlinx.coroutines.Job()

    /** Waits for every task; the first failure is thrown. */
    @JvmName("awaitAllTasks")
    suspend fun awaitAll(tasks: Collection<kotlinx.coroutines.Deferred<*>>) {
        // The spread copies the collection into an array first, so later changes to tasks do not
        // affect the wait.
        kotlinx.coroutines.awaitAll(*tasks.toTypedArray())
    }

    /**
     * Picks a uniformly chosen value from the range and throws IllegalArgumentException when the
     * range is empty.
     */
    fun randomInt(range: IntRange): Int {
        val random = AbstractRandom.defaultRandom
        if (range.isEmpty()) {
            throw IllegalArgumentException("Cannot get random in empty range: $range")
        }
        return when {
            // The upper argument is last + 1, which would overflow when last is Int.MAX_VALUE. In
            // that case the next branch shifts both bounds down by one and shifts the result back
            // up. Example: 5..Int.MAX_VALUE calls nextIntRange(4, Int.MAX_VALUE) and adds 1.
            range.last < Int.MAX_VALUE -> random.nextIntRange(range.first, range.last + 1)
            range.first > Int.MIN_VALUE -> random.nextIntRange(range.first - 1, range.last) + 1
            else -> random.nextInt2()
        }
    }

    fun openAppSettings(context: Context) {
       try {
           // The "package" scheme with this app's package name selects this app's details page in
           // the system settings.
           val intent = Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
               .setData(Uri.fromParts("package", context.packageName, null))
           // NEW_TASK lets a non-activity context, such as the application context, start the
           // screen.
           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
           context.startActivity(intent)
       }catch (e: Exception){}
    }

    fun isPackageEnabled(packageName: String, manager: PackageManager) = try {
            val info = manager.getApplicationInfo(packageName, 0)
            // An installed but disabled app gives false, and so does an unknown package, because
            // the lookup throws.
            info.enabled
        } catch (ignore: Exception) {
            false
        }

    // -9223372036854775807 marks a missing or unparsable value
    fun getLongValue(map: Map<String, Any>, key: String) = try {
        // Only NumberFormatException is caught, so a value that is not a String throws from this
        // cast. A missing key gives null and so the marker value.
        val string = map[key] as String?
        string?.toLong() ?: -9223372036854775807L
    } catch (e: NumberFormatException) {
        -9223372036854775807L
    }

    fun startActivitySafely(context: Context, intent: Intent): Boolean {
        try {
            context.startActivity(intent)
            return true
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        } catch (th: Throwable) {
            th.printStackTrace()
        }
        return false
    }


    fun showToast(activity: AppCompatActivity, resId: Int)  {
        // The application context keeps the toast from holding on to the activity.
        Toast.makeText(activity.applicationContext, resId, Toast.LENGTH_SHORT).show()
    }

    fun showToastText(activity: AppCompatActivity, text: CharSequence){
        Toast.makeText(activity.applicationContext, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context, text: CharSequence) {
        Toast.makeText(context.applicationContext, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun toast(activity: AppCompatActivity, resId: Int) = showToast(activity, resId)

    @JvmStatic
    fun startActivity(context: Context, intent: Intent): Boolean = startActivitySafely(context, intent)

    /** False when the package manager does not know [packageName]. */
    @JvmStatic
    fun isAppInstalled(packageName: String, manager: PackageManager): Boolean = try {
        // Only the lookup's success matters; a disabled app still counts as installed here, unlike
        // isPackageEnabled.
        manager.getPackageInfo(packageName, 0)
        true
    } catch (e: Exception) {
        false
    }

    fun isPackageInstalled(packageName: String, manager: PackageManager): Boolean = isAppInstalled(packageName, manager)

    /** True when the live wallpaper in use is served by [serviceClass] of this app. */
    fun isCurrentWallpaperLive(context: Context, serviceClass: Class<*>): Boolean {
        val info = getWallpaperInfo2(context) ?: return false
        // Both the package and the service class must match, so a live wallpaper served by another
        // app, or by another service of this app, gives false.
        return info.packageName == context.packageName && info.serviceName == serviceClass.name
    }

    /**
     * Resumes [continuation] through its interceptor; a failure is reported to [completion] and rethrown.
     */
    fun runSuspendCatching(
        continuation: Continuation2<Unit>,
        completion: Continuation2<Unit>
    ) {
        try {
            // Resumes the intercepted continuation with Unit, so it runs on its dispatcher.
            NavigationHelper.resumeCancellableWith(continuation.intercepted(), Unit, null)
        } catch (e: Throwable) {
            // The completion is told of the failure first and the error is then rethrown, so both
            // it and the direct caller see it.
            completion.resumeWith(createFailure(e))
            throw e
        }
    }

    /**
     * Starts block as a new coroutine on receiver: it is created unstarted, and its first resume
     * through the interceptor begins it. completion receives the result.
     */
    fun <R> runSuspendCatchingWith(
        block: suspend R.() -> Unit,
        receiver: R,
        completion: Continuation2<Unit>
    ) {
        try {
            NavigationHelper.resumeCancellableWith(
                block.createCoroutine(receiver, completion).intercepted(),
                Unit,
                null
            )
        } catch (e: Throwable) {
            (completion as AbstractCoroutine<Unit>).resumeWith(createFailure(e))
            throw e
        }
    }

    /**
     * Shared empty array.
     */
        val emptyArray = arrayOfNulls<Any>(0)

    /**
     * Copies the elements into a new Object array, growing or trimming it if the collection's size
     * changes while it is iterated. Both empty cases return the one shared emptyArray instead of
     * allocating.
     */
    fun Collection<*>.toObjectArray(): Array<Any?> {
        val result = this as java.util.Collection<*>

        val size = result.size()
        if (size == 0) return emptyArray
        val iterator = result.iterator()
        if (!iterator.hasNext()) return emptyArray
        var array = arrayOfNulls<Any?>(size)
        var index = 0
        while (true) {
            array[index++] = iterator.next()
            if (index >= array.size) {
                if (!iterator.hasNext()) return array
                // Grows by about half: 10 copied elements give (31 >>> 1) = 15.
                val newSize = (3 * index + 1).ushr(1)
                val tmp = if (newSize > index) newSize else {
                    // newSize is no larger than index only when 3 * index + 1 overflowed. Capacity
                    // then jumps to Int.MAX_VALUE - 2 once, and a further need to grow throws
                    // OutOfMemoryError.
                    if (index < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError()
                }
                @Suppress("UNCHECKED_CAST")
                val arr = array as Array<Any?>
                array = arr.copyOf(tmp)
            } else {
                if (!iterator.hasNext()) {
                    @Suppress("UNCHECKED_CAST")
                    val arr = array as Array<Any?>
                    // Fewer elements than size were found, so the array is trimmed to exactly
                    // index entries.
                    return arr.copyOf(index)
                }
            }
        }
    }

    /**
     * Fills the caller's array when it has room and otherwise creates a new array of the same
     * component type through reflection.
     */
    fun <T> Collection<T>.toTypedArray(array: Array<T>): Array<T> {
        val result = this as java.util.Collection<*>

        val size = result.size()

        // For an empty collection the given array is returned with slot 0 set to null when it has
        // one, which marks the end of the data for callers that read up to a null.
        if (size == 0) {
            if (array.isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                (array as Array<T?>)[0] = null // terminate array with null
            }
            @Suppress("UNCHECKED_CAST")
            return array
        }

        val iterator = result.iterator()
        if (!iterator.hasNext()) {
            if (array.isNotEmpty()) {
                @Suppress("UNCHECKED_CAST")
                (array as Array<T?>)[0] = null // terminate array with null
            }
            @Suppress("UNCHECKED_CAST")
            return array
        }

        @Suppress("UNCHECKED_CAST")
        var result2 = if (size <= array.size) array else
            java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<T>



        var index = 0
        while (true) {
                    @Suppress("UNCHECKED_CAST")
                    result2[index++] = iterator.next() as T
                    // the array is full: the collection may have grown
                    if (index >= result2.size) {
                        // let's try to grow it or just return what we have if we are full
                        if (!iterator.hasNext()) return result2
                        // check if we can grow
                        val newSize = (3 * index + 1).ushr(1)
                        val tmp = if (newSize > index) newSize else {
                            if (index < Int.MAX_VALUE - 2) Int.MAX_VALUE - 2 else throw OutOfMemoryError()
                        }
                        @Suppress("UNCHECKED_CAST")
                        val arr = result2 as Array<Any?>
                        @Suppress("UNCHECKED_CAST")
                        result2 = arr.copyOf(tmp) as Array<T>
                    }
                    else {
                        // the collection may have run out early
                        if (!iterator.hasNext()) {
                            // A freshly created array is trimmed to the element count; the
                            // caller's array is returned at its own length with a null right after
                            // the last element.
                            if (result2 !== array) {
                                // we have created a new array -- trim it
                                @Suppress("UNCHECKED_CAST")
                                return result2.copyOf(index) as Array<T>
                            }
                            // if array is the same then it had enough capacity, but we should
                            // terminate it with null
                            @Suppress("UNCHECKED_CAST")
                            (result2 as Array<T?>)[index] = null // null-terminate
                            @Suppress("UNCHECKED_CAST")
                            return result2
                        }
                    }
                }
            }

    /**
     * Sets [span] on the range, first removing identical exclusive spans already set there.
     */

    fun replaceSpan(editable: Spannable, span: Any, start: Int, end: Int) {
        // getSpans returns every span of the same class that touches the range. Only those with
        // the exact same start, end and exclusive flags are removed; others stay.
        for (oldSpan in editable.getSpans(start, end, span::class.java)) {
            if (editable.getSpanStart(oldSpan) == start
                && editable.getSpanEnd(oldSpan) == end
                && editable.getSpanFlags(oldSpan) == Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            ) {
                editable.removeSpan(oldSpan)
            }
        }
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the span.
        editable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // EMAIL
    fun sendEmail(context: Context, toEmail: String, subject: String): Boolean {
        return try {
            // ACTION_SENDTO with a mailto uri limits the chooser to email apps. toEmail is placed
            // into the uri as given.
            val uri = Uri.parse("mailto:$toEmail")
            val intent = Intent(Intent.ACTION_SENDTO)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = uri
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, "")
            context.startActivity(intent)
            true
        } catch (ignored: Exception) {
            // Returns false when no app handles mailto or the start fails in any other way.
            false
        }
    }


    fun getFileName(url: String?): String {
        if (url.isNullOrEmpty()) {
            // A null or empty url gets the current time in milliseconds as its name, so two calls
            // rarely give the same name.
            return System.currentTimeMillis().toString()
        } else {
            var name = url

            val iSlash = name.lastIndexOf('/')
            if (iSlash != -1) {
                name = name.substring(iSlash + 1)
            }

            val iParam = name.indexOf('?')
            if (iParam != -1) {
                name = name.substring(0, iParam)
            }

            return name
        }
    }

    fun getFileNameOrDefault(url: String?, defaultValue: String): String {
        // Unlike getFileName, an empty url returns defaultValue instead of a timestamp.
        if (url.isNullOrEmpty()) {
            return defaultValue
        } else {
            return getFileName(url)
        }
    }

    /**
     * The package name is appended directly after "id=".
     */
    const val PLAY_STORE_VIEW_URI = "https://play.google.com/store/apps/details?id="

    fun openPlayStore(context: Context, packageName: String, referrer: String?): Boolean {
        var uri = PLAY_STORE_VIEW_URI + packageName
        if (referrer != null) {
            uri += "&referrer=$referrer"
        }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(uri)
        // setPackage limits the intent to the Play Store app; when it is missing, startActivity
        // throws ActivityNotFoundException and the result is false.
        intent.setPackage("com.android.vending")
        if (context !is Activity) {
            // A context that is not an activity has no task to start into, so NEW_TASK is
            // required.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return try {
            context.startActivity(intent)
            true
        } catch (ignored: ActivityNotFoundException) {
            false
        }
    }

    inline fun Fragment.runIfAdded(block: () -> Unit) {
        // Unlike runOnFragment, this does not require the fragment's view to exist.
        if (isAdded) block()
    }

    inline fun Fragment.runIfResumed(block: () -> Unit) {
        if (isAdded && isResumed) block()
    }
    fun getWallpaperInfo2(context: Context): WallpaperInfo? {
        try {
            val wallpaper =
                context.getSystemService(Context.WALLPAPER_SERVICE) as WallpaperManager
            // wallpaperInfo is null while a static image wallpaper is in use, so a null result
            // here means "not a live wallpaper".
            val info = wallpaper.wallpaperInfo
            if (info != null) {
                return info
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
    fun openUrl(context: Context, url: String?) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            // This assignment replaces all flags with just NEW_TASK. A failed parse or start is
            // only printed.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // TEXT
    fun getLastFourChars(text: String) =
        text.substring(text.length - 4)

    fun subscribeToAllUsers(): Any {
        return try {
            // The instance is fetched while holding the FirebaseMessaging class lock. Any
            // exception from the chain yields Unit instead of the task.
            val instance = synchronized(FirebaseMessaging::class.java) {
                FirebaseMessaging.getInstance(FirebaseApp.getInstance())
            }
            instance
                .j
                .onSuccessTask(RevenueCallback("AllUsers", 8))
                .addOnCompleteListener(CountFormatter())
        } catch (e: Exception) {
            Unit
        }
    }

    /**
     * Unwraps a [SealedWrapper] to the state it holds, if any.
     */
    fun unwrapState(any: Any?) : Any? {
        val wrapped = any as? SealedWrapper
        // A wrapper whose value is null is returned as itself, not as null.
        if(wrapped!=null) return wrapped.value?:any
        return  any
    }

    /**
     * A ListState built with null, returned as the Incomplete state.
     */
    fun createEmptyState(): Incomplete = ListState(null)

    /**
     * Symbols act as unique markers compared by identity; the getters expose them only as Any.
     */
    private val completingAlready = Symbol("COMPLETING_ALREADY")
    val COMPLETING_ALREADY: Any get() = completingAlready


    val COMPLETING_WAITING_CHILDREN: Any get() = completingWaitingChildren


    val COMPLETING_RETRY: Any get() = completingRetry

    private val completingWaitingChildren  = Symbol("COMPLETING_WAITING_CHILDREN")

    private val completingRetry  = Symbol("COMPLETING_RETRY")

    val TOO_LATE_TO_CANCEL: Any get() = tooLateToCancel

    val tooLateToCancel = Symbol("TOO_LATE_TO_CANCEL")


    val sealedMarker = Symbol("SEALED")

    /**
     * LinkedHashSet keeps the order in which entries were added.
     */
    override fun createSet(): Any = LinkedHashSet<Any>()

    /**
     * Shared Empty instances for false and true.
     */
    val booleanFalse = Empty(false)
    val booleanTrue = Empty(true)


    val conditionFalse = Symbol("CONDITION_FALSE")

    suspend fun Collection<Deferred<*>>.awaitAll(): Any {
        // An empty collection returns EmptyList at once without suspending.
        if (isEmpty()) return EmptyList // fast-path for empty collection

        return AwaitAll(toTypedArray()).await()
    }

    // Returns the header, then the pre-skip (bytes 10-11, 48 kHz samples) and a fixed 80 ms, both in nanoseconds.
    fun ByteArray.toAudioPacket(): List<Any> {
        val timeStamp = this.copyOfRange(10, 12)
        // Reads bytes 10 and 11 as a little-endian unsigned 16-bit count. Example: 0x38, 0x01
        // gives 312, and 312 * 1,000,000,000 / 48,000 = 6,500,000 ns.
        val tsI = (timeStamp[1].toInt().and(0xff) shl 8) or timeStamp[0].toInt().and(0xff)
        val ts = (tsI) * 1_000_000_000L / 48_000L
        // The packet is the original array, not a copy, followed by the two 8-byte values.
        return listOf(this, ts.toBytes(), 80_000_000L.toBytes())
    }

    inline fun Long.toBytes(): ByteArray {
        // Native byte order means the 8-byte layout follows the device's endianness.
        return ByteBuffer.allocate(Long.SIZE_BYTES).order(ByteOrder.nativeOrder()).putLong(this).array()
    }

   /**
    * A context without a Job yields null and throws nothing.
    */
   inline val CoroutineContext.ensureActive get() = get(Job)?.let { job ->
        job.orThrow()
    }

    fun Job.orThrow(){
        // Throws whenever the job is not active, which covers both a cancelled job and a completed
        // one.
        if (!isActive) throw getCancellationException()
    }

    fun CoroutineContext.cancelJob() {
        val job = this[Job]
        if (job != null) {
            // Cancels with a null cause; a context without a Job is left as it is.
            job.cancel(null)
        }
    }

}
