/*
 * Top-level helpers fall into five groups: view visibility and native-ad teardown, analytics
 * logging, small collection, text and IO utilities, and factories for channels, shared flows and
 * coroutine continuations. Most logging helpers build a Bundle and pass it to logEvent, which
 * forwards to Analytics.logEvent. Several also send the same bundle to logSingularEvent, which
 * turns it into a JSONObject for SingularSdk. clearPendingWork keeps its reflective lookup in the
 * queueResolved and pendingWorkQueue globals, so only the first successful call uses reflection.
 * The ViewExtKt object and trackUnlock only delegate to these top-level functions.
 */
package app.events

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.wallpaper.util.ActionIdleHandler
import appflow.AppFlowUtils
import channels.AbstractMessageChannel
import channels.BufferedChannel
import channels.HandoffChannel
import channels.LatestValueChannel
import channels.MessageChannel
import channels.UnlimitedChannel
import com.facebook.appevents.i_2
import com.google.android.gms.ads.nativead.NativeAdView
import com.valvobex.wallpaper.data.model.Wallpaper
import concurrent.Symbol
import continuations.CreatableContinuation
import continuations.InterceptableContinuation
import errors.UndeliveredElementException
import factory.ObjectFactory
import flow.SharedEventFlow
import flow.SharedEventFlowImpl
import physics.PhysicsFixture
import platform.PlatformImplementations
import reporting.Analytics
import starters.ContextStarter
import starters.EmptyContextStarter
import app.singular.SingularSdk
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.charset.Charset
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import org.json.JSONObject

/**
 * Becomes true only after a reflective lookup in clearPendingWork succeeds; while it is false,
 * each call tries the lookup again.
 */
@JvmField
var queueResolved = false
/**
 * Holds the queue read by reflection, or null when the field's value is not a
 * ConcurrentLinkedQueue.
 */
@JvmField
var pendingWorkQueue: ConcurrentLinkedQueue<*>? = null
@JvmField
var ViewExt_TAGS: Array<String>? = null

/**
 * Named Symbol markers; the two EmptyValue constants below wrap LOCKED and UNLOCKED.
 */
@JvmField
val UNLOCK_FAIL = Symbol("UNLOCK_FAIL")
@JvmField
val LOCKED = Symbol("LOCKED")
@JvmField
val UNLOCKED = Symbol("UNLOCKED")
@JvmField
val LOCKED_EMPTY_RESULT: EmptyValue = EmptyValue(LOCKED)
@JvmField
val UNLOCKED_EMPTY_RESULT: EmptyValue = EmptyValue(UNLOCKED)
@JvmField
val RESUME_TOKEN = Symbol("RESUME_TOKEN")
@JvmField
val REMOVED_TASK: Symbol = Symbol("REMOVED_TASK")
@JvmField
val CLOSED_EMPTY: Symbol = Symbol("CLOSED_EMPTY")
@JvmField
val NO_VALUE: Symbol = Symbol("NO_VALUE")

/**
 * Only direct children are checked, so a NativeAdView nested deeper is not destroyed. Any
 * exception is swallowed, so a failure partway through leaves the remaining children attached.
 */
internal fun destroyNativeAds(group: ViewGroup) {
    try {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is NativeAdView) {
                child.destroy()
            }
        }
        group.removeAllViews()
    } catch (expected: Exception) {
    }
}

internal fun destroyAllNativeAds(views: List<ViewGroup>) {
    if (views.isEmpty()) {
        return
    }
    for (view in views) {
        destroyNativeAds(view)
    }
}

/**
 * Returns true only if every permission is granted; an empty array gives true.
 */
fun hasPermissions(context: Context, permissions: Array<String>): Boolean = permissions.all {
    ContextCompat.checkSelfPermission(
        context,
        it
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Registers on the calling thread's Looper queue, so the calling thread must have a Looper.
 */
fun runOnIdle(action: () -> Unit) {
    Looper.myQueue().addIdleHandler(ActionIdleHandler(action))
}

/**
 * GONE removes the view from layout, while INVISIBLE keeps its space; show, visible, makeVisible
 * and showView all set VISIBLE.
 */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * These aliases delegate, so makeGone and hideView both end up as GONE.
 */
fun View.showView() = show()

fun View.hideView() = hide()

fun View.makeGone() = hide()

fun View.makeVisible() = show()


fun logEvent(category: String, action: String) {
    Analytics.logEvent(category, action, null)
}

fun logEvent(category: String, action: String, extra: Bundle?) {
    Analytics.logEvent(category, action, extra)
}

/**
 * The event name joins category and action with an underscore, e.g. "wallpaper" and "unlock" give
 * "wallpaper_unlock".
 */
fun logSingularEvent(category: String, action: String, extra: Bundle?) {
    val message = "${category}_${action}"
    // A null bundle sends a null map. If converting any key fails, all extras are dropped and null
    // is sent rather than a partial object.
    val map = if (extra == null) null else {
        try {
            val json = JSONObject()
            for (key in extra.keySet()) {
                val value = extra[key]
                // JSONObject.wrap turns collections, arrays and maps into JSON types and returns
                // null for values it cannot wrap; putting null removes the key.
                json.put(key, JSONObject.wrap(value))
            }
            json
        } catch (e: Exception) {
            null
        }
    }
    // Send failures are caught and only reported to Log when debugLogging is on.
    try {
        SingularSdk.sendCustomEvent(message, map)
        if (AppFlowUtils.debugLogging) {
            Log.d("SingularReporter", "Singular custom event sent: $message $map")
        }
    } catch (e: Exception) {
        if (AppFlowUtils.debugLogging) {
            Log.e("SingularReporter", "Singular send custom event failed: $message")
        }
    }
}

fun logLikedClick(category: String, source: String, pos: Int, wallpaper: Wallpaper?) {
    val extra = i_2.e(wallpaper, source, null)
    i_2.c(pos, extra, 2)
    logEvent(category, "liked_click", extra)
}

fun logUnlock(
    wallpaper: Wallpaper?,
    source: String,
    reason: String?,
    count: Int? = null,
    extra: Bundle? = null,
) {
    // reason is stored even when it is null, and cnt is stored as a string only when count is
    // given. The same bundle goes to both Analytics and Singular.
    val param = i_2.e(wallpaper, source, extra)
    param.putString("reason", reason)
    if (count != null) {
        param.putString("cnt", count.toString())
    }
    logEvent("wallpaper", "unlock", param)
    logSingularEvent("wallpaper", "unlock", param)
}

/**
 * cancel true gives reason "finish", false gives "fail".
 */
fun logSubsRequest(cancel: Boolean, sku: String) {
    logEvent(
        "subs_page",
        "sku_request",
        bundleOf(
            Pair("reason", if (cancel) "finish" else "fail"),
            Pair("sku", sku)
        )
    )
}

/**
 * A null wallpaper logs Bundle.EMPTY, which is shared and immutable, so nothing here writes to it.
 */
fun logUnlockSuccessClose(wallpaper: Wallpaper?) {
    logEvent(
        "unlock_success",
        "close",
        if (wallpaper != null) i_2.e(wallpaper, "icon", null) else Bundle.EMPTY
    )
}

fun logWallpaperDetailShow(wallpaper: Wallpaper?, source: String) {
    logEvent(
        "w_detail",
        "show",
        if (wallpaper != null) i_2.e(wallpaper, source, null) else Bundle.EMPTY
    )
}

fun logSetAsClick(wallpaper: Wallpaper?, source: String, attachment: String?) {
    // Unlike logSetAs, i_2.e is called even for a null wallpaper, and reason is added to whatever
    // bundle it returns.
    val bundle = i_2.e(wallpaper, source, null)
    bundle.putString("reason", attachment)
    logEvent("w_detail", "set_as_click", bundle)
}

fun logNaviEvent(action: String) {
    logEvent(
        "navi",
        action
    )
}

/**
 * i_2.f runs only for a non-null wallpaper. The event always carries extra as the caller passed it
 * and goes straight to Analytics.
 */
fun logPuzzlePause(source: String, w: Wallpaper?, extra: Bundle?) {
    if (w != null) {
        i_2.f(w, source, extra)
    }
    Analytics.logEvent("puzzle", "pause_click", extra)
}

fun logDiyShow(size: Int, source: String) {
    val bundle = Bundle()
    // The size is sent as its decimal string under cnt, e.g. 12 gives "12".
    bundle.putString("cnt", size.toString())
    bundle.putString("source", source)
    logEvent(
        "diy",
        "show", bundle
    )
}

fun logDiyType(action: String, source: String?) {
    val bundle = Bundle()
    bundle.putString("source", source)
    logEvent(
        "diy_type",
        action, bundle
    )
}

fun logCoinTaskClick(source: String, taskType: Int, bonus: Int, extra: Bundle?) {
    // source and type are added to the bundle returned by i_2.c. taskType becomes a decimal
    // string, e.g. 3 gives "3", and the same bundle reaches both sinks.
    val bundle = i_2.c(bonus, extra, 2)
    bundle.putString("source", source)
    bundle.putString("type", taskType.toString())
    logEvent(
        "coin_center",
        "task_click", bundle
    )
    logSingularEvent(
        "coin_center",
        "task_click", bundle
    )
}

fun logSetAs(
    wallpaper: Wallpaper?,
    source: String,
    key: String?,
    attachment: String?
) {
    // "as" and "reason" are added only when a wallpaper exists; otherwise both sinks receive
    // Bundle.EMPTY.
    val data = if (wallpaper != null) {
        i_2.e(wallpaper, source, null).apply {
            putString("as", key)
            putString("reason", attachment)
        }
    } else {
        Bundle.EMPTY
    }
    logEvent("w_detail", "set_as", data)
    logSingularEvent("w_detail", "set_as", data)
}

/**
 * Collections.singleton is immutable; adding to it throws UnsupportedOperationException.
 */
fun setOfSingle(element: Any?): Set<Any?> = Collections.singleton(element)

/**
 * One element gives a singleton. More elements give a LinkedHashSet that keeps first-occurrence
 * order and drops duplicates, e.g. (a, b, a) gives {a, b}.
 */
fun setOf(vararg on: Any?): Set<Any?> = if (on.size > 0) {
    when (on.size) {
        0 -> emptySet()
        1 -> setOfSingle(on[0])
        else -> on.toCollection(LinkedHashSet(AppFlowUtils.capacityFor(on.size)))
    }
} else {
    emptySet()
}

/**
 * Gives a mutable set with no defined order, presized through AppFlowUtils.capacityFor.
 */
fun hashSetOf(vararg on: Any?): HashSet<Any?> = on.toCollection(HashSet(AppFlowUtils.capacityFor(on.size)))

fun stackTraceText(throwable: Throwable): String {
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    throwable.printStackTrace(pw)
    // The flush pushes any buffered text into the StringWriter before it is read.
    pw.flush()
    return sw.toString()
}

fun exclusiveRange(start: Int, end: Int): IntRange {
    // end is exclusive, so (0, 3) gives 0..2. Int.MIN_VALUE is caught first because end - 1 would
    // wrap to Int.MAX_VALUE; start >= end otherwise yields an empty range naturally.
    if (end <= Int.MIN_VALUE) {
        return IntRange.EMPTY
    }
    return IntRange(start, end - 1)
}

@Throws(IOException::class)
fun File.writeStr(text: String) = writeBytes(
    text.toByteArray(Charsets.UTF_8)
)

// Capacity -2 takes the channel default; -1, 0 and Int.MAX_VALUE pick special channel kinds.
fun <E> newChannel(capacity: Int): MessageChannel<E> {
    // Any other value, including negatives other than -1 and -2, goes straight to BufferedChannel,
    // e.g. 5 gives BufferedChannel(5, 1, null).
    val channel: AbstractMessageChannel<E> = if (capacity != -2) {
        if (capacity != -1) {
            if (capacity != 0) {
                if (capacity != Int.MAX_VALUE) BufferedChannel(capacity, 1, null) else UnlimitedChannel(null)
            } else {
                HandoffChannel(null)
            }
        } else {
            LatestValueChannel(null)
        }
    } else {
        BufferedChannel(MessageChannel.ChannelDefaults.capacity, 1, null)
    }
    return channel
}

// Bit 2 of defaultsMask resets the extra capacity to 0, bit 4 selects overflow mode 1.
fun <T> newSharedFlow(extraBufferCapacity: Int, defaultsMask: Int): SharedEventFlow<T> {
    // For example, a mask of 6 gives extra 0 with overflow 1, and a mask of 0 with extra 0 fails
    // the second require. Replay is always 0 in the flow that is built.
    var extra = extraBufferCapacity
    if ((defaultsMask and 2) != 0) {
        extra = 0
    }
    val overflow = if ((defaultsMask and 4) != 0) 1 else 0
    require(extra >= 0) { "extraBufferCapacity cannot be negative, but was $extra" }
    require(extra > 0 || overflow == 1) {
        "replay or extraBufferCapacity must be positive with non-default onBufferOverflow strategy " +
            android.support.v4.media.a_2.i(overflow)
    }
    val total = extra + 0
    // A negative total is treated as unbounded and becomes Int.MAX_VALUE.
    val bufferCapacity = if (total < 0) Int.MAX_VALUE else total
    return SharedEventFlowImpl(0, bufferCapacity, overflow)
}

/**
 * When the handler succeeds, the incoming exception is returned unchanged. Its first failure is
 * wrapped in a new UndeliveredElementException, and later failures are added as suppressed to the
 * existing one. If the existing one was caused by the same throwable, a new wrapper is returned
 * instead.
 */
fun <E> invokeUndeliveredHandler(
    handler: (E) -> Unit,
    element: E,
    undeliveredException: UndeliveredElementException?
): UndeliveredElementException? {
    try {
        handler(element)
    } catch (ex: Throwable) {
        if (undeliveredException == null || undeliveredException.cause === ex) {
            return UndeliveredElementException("Exception in undelivered element handler for $element", ex)
        }
        undeliveredException.addSuppressedException(ex)
    }
    return undeliveredException
}

fun checkDecimalRadix() {
    if (!IntRange(2, 36).contains(10)) {
        throw IllegalArgumentException("radix 10 was not in valid range ${IntRange(2, 36)}")
    }
}

// Looks up QueuedWork's pending finisher queue once by reflection and empties it.
fun clearPendingWork(tag: String?) {
    // The field is looked up only while unresolved. On failure the stack trace is printed and
    // pendingWorkQueue keeps its earlier value, which is null until a lookup succeeds.
    if (!queueResolved) {
        try {
            val declaredField = Class.forName("android.app.QueuedWork").getDeclaredField("sPendingWorkFinishers")
            declaredField.isAccessible = true
            // get(null) reads the field as static.
            val value = declaredField.get(null)
            pendingWorkQueue = value as? ConcurrentLinkedQueue<*>
            // queueResolved becomes true even when the safe cast produced null, so that case is
            // never retried.
            queueResolved = true
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            queueResolved = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
            queueResolved = false
        } catch (e: Throwable) {
            e.printStackTrace()
            queueResolved = false
        }
    }
    // This runs on every call, after the lookup whether or not it succeeded; with a null queue it
    // does nothing.
    pendingWorkQueue?.clear()
}

/**
 * Copies until read returns -1 and returns the total bytes written; neither stream is closed here.
 */
fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int): Long {
    val buffer = ByteArray(bufferSize)
    var read = input.read(buffer)
    var copied = 0L
    while (read >= 0) {
        output.write(buffer, 0, read)
        copied += read.toLong()
        read = input.read(buffer)
    }
    return copied
}

/**
 * A suspend lambda that is itself a CreatableContinuation builds its own continuation. Otherwise a
 * starter is chosen by whether the completion's context is EmptyCoroutineContext. The result is
 * not passed through intercepted().
 */
fun <R, T> (suspend R.() -> T).createUnintercepted(receiver: R, completion: Continuation<T>): Continuation<Unit> {
    val continuation: Continuation<Unit>
    if (this is CreatableContinuation) {
        continuation = create(receiver, completion)
    } else {
        val context = completion.context
        continuation = if (context === EmptyCoroutineContext) {
            EmptyContextStarter(completion, this, receiver)
        } else {
            ContextStarter(completion, context, this, receiver)
        }
    }
    return continuation
}

fun charsEqual(first: Char, second: Char, ignoreCase: Boolean): Boolean {
    if (first == second) {
        return true
    }
    if (!ignoreCase) {
        return false
    }
    // 'a' and 'A' match through their uppercase forms. Comparing the lowercase of those uppercase
    // forms also matches characters whose uppercase forms differ but whose lowercase forms agree.
    val upper = Character.toUpperCase(first)
    val otherUpper = Character.toUpperCase(second)
    return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
}

// Returns -1 for an empty list, otherwise the size capped at 3.
fun List<*>.cappedSize(): Int {
    // For example, size 5 gives 3, size 2 gives 2 and size 0 gives -1.
    var count = 3
    if (size <= 0) {
        count = -1
    } else if (size < 3) {
        count = size
    }
    return count
}

fun Throwable.addSuppressedException(exception: Throwable) {
    // Throwable.addSuppressed throws IllegalArgumentException when a throwable is added to itself,
    // so that case is skipped.
    if (this !== exception) {
        PlatformImplementations.instance.addSuppressed(this, exception)
    }
}

@Suppress("UNCHECKED_CAST")
fun compareNullable(first: Comparable<*>?, second: Comparable<*>?): Int {
    if (first === second) {
        return 0
    }
    if (first == null) {
        return -1
    }
    if (second == null) {
        return 1
    }
    return (first as Comparable<Any>).compareTo(second)
}

// Converts milliseconds to nanoseconds, saturating at Long.MAX_VALUE.
fun millisToNanos(millis: Long): Long =
    if (millis > 0L) {
        // 9223372036854 is Long.MAX_VALUE divided by 1,000,000 and rounded down. For example, 5
        // gives 5,000,000, and zero or negative input gives 0.
        if (millis >= 9223372036854L) Long.MAX_VALUE else 1000000L * millis
    } else {
        0L
    }

fun Continuation<Any?>.intercepted(): Continuation<Any?> =
    (this as? InterceptableContinuation)?.intercepted() ?: this

/**
 * Character.isSpaceChar covers Unicode space separators such as the no-break space, which
 * Character.isWhitespace rejects.
 */
fun isWhitespace(ch: Char): Boolean = Character.isWhitespace(ch) || Character.isSpaceChar(ch)

@Throws(IOException::class)
fun File.readStr(charset: Charset): String =
    InputStreamReader(FileInputStream(this), charset).use { it.readText() }

@Throws(IOException::class)
fun readStr(file: File): String = file.readStr(Charsets.UTF_8)

/**
 * create returns a new insertion-ordered LinkedHashMap on each call. filtersMatch decides whether
 * two fixtures' collision filters let them interact.
 */
open class LinkedMapFactory : ObjectFactory {

    // A shared non-zero group decides alone (positive matches, negative never);
    // otherwise each mask has to accept the other's category.
    open fun filtersMatch(first: PhysicsFixture, second: PhysicsFixture): Boolean {
        val filter = first.filter
        val otherFilter = second.filter
        val group = filter.group
        val otherGroup = otherFilter.group
        if (group == otherGroup && group != 0) {
            return group > 0
        }
        // For example, with both groups 0, mask 6 against category 2 and category 1 against mask 3
        // both give non-zero results, so the filters match.
        return (filter.mask and otherFilter.category) != 0 && (filter.category and otherFilter.mask) != 0
    }

    override fun create(): Any = LinkedHashMap<Any?, Any?>()
}

/** The helpers above as static members, for the Java and Kotlin callers that name this class. */
object ViewExtKt {
    @JvmStatic
    fun show(view: View) = view.show()

    @JvmStatic
    fun hide(view: View) = view.hide()

    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean) = view.setVisibleOrGone(visible)

    @JvmStatic
    fun clearContainers(containers: MutableList<out ViewGroup?>) = util.clearContainers(containers)

    @JvmStatic
    fun logSingularEvent(category: String, action: String, extra: Bundle?) =
        app.events.logSingularEvent(category, action, extra)

    /** The DIY list was refreshed with [count] items. */
    @JvmStatic
    fun updateCount(count: Int, source: String) = logDiyShow(count, source)

    @JvmStatic
    fun reportDetailShow(wallpaper: Wallpaper?, source: String) = logWallpaperDetailShow(wallpaper, source)

    @JvmStatic
    fun reportLikeClick(category: String, source: String, pos: Int, wallpaper: Wallpaper?) =
        logLikedClick(category, source, pos, wallpaper)

    @JvmStatic
    fun reportSetAsClick(wallpaper: Wallpaper?, source: String, attachment: String?) =
        logSetAsClick(wallpaper, source, attachment)
}

/**
 * The receiver becomes the logged wallpaper, with the same defaults as logUnlock.
 */
fun Wallpaper.trackUnlock(source: String, reason: String?, count: Int? = null, extra: Bundle? = null) =
    logUnlock(this, source, reason, count, extra)
