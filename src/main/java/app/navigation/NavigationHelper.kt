/*
 * Holds the subscription and removed-ads flags, which are read lazily from SpUtils, and the routes
 * that open the coins center, the detail screen and the history tab. Every premium or ad check
 * goes through isPremium, which calls init first. The stored flags are therefore read on the first
 * check once preferences exist. Each route writes its inputs into ExtraStore under fixed keys and
 * only then builds or starts the intent, so the target screen finds them.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import app.util.SpUtils
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.model.args.MyWallpaperArgs
import com.valvobex.wallpaper.data.model.args.WallpaperArgs
import com.valvobex.wallpaper.ui.coins.CoinsCenterActivity
import com.valvobex.wallpaper.ui.detail.WallpaperDetailActivity
import com.valvobex.wallpaper.ui.my.MyWallpaperActivity
import extras.ExtraStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlin.coroutines.Continuation

/**
 * Premium state (subscription and removed ads) and the routes between the app's screens. Screens
 * read their inputs from [ExtraStore], so each route stores them before it builds the intent.
 */
object NavigationHelper {

    /**
     * Returns the object itself, for callers that reach the singleton through an instance
     * property.
     */
    val instance: NavigationHelper get() = this

    /** True while a subscription is active. */
    @JvmStatic
    var subscribed: Boolean = false
        set(value) {
            field = value
            // Each assignment is written to SpUtils, including the ones init makes, which write
            // back the value just read.
            SpUtils.putBoolean("key_subs_subscribed", value)
        }

    /** True after ads were bought away; kept in SpUtils under "key_subs_remove_ads". */
    @JvmStatic
    var adsRemoved: Boolean = false

    /** Set once the stored state has been read. */
    var initialized: Boolean = false

    /** Wallpaper data waiting for the detail screen; cleared when the main screen goes. */
    var detailData: Any? = null

    /** A pending navigation job, cancelled when the main screen goes. */
    var job: Job? = null

    /**
     * Time of the last isFastClick call, taken from elapsedRealtime and starting at 0.
     */
    private var lastClickTime = 0L

    /** Reads the stored subscribe and remove-ads flags once. */
    fun init() {
        if (initialized) return
        val prefs = SpUtils.preferences
        // With no preferences yet, initialized stays false and the next check tries again.
        if (prefs != null) {
            subscribed = prefs.getBoolean("key_subs_subscribed", false)
            adsRemoved = prefs.getBoolean("key_subs_remove_ads", false)
            initialized = true
        }
    }

    /**
     * The getter is renamed for the JVM because its default name would clash with the isPremium()
     * function below.
     */
    @get:JvmName("isPremiumValue")
    val isPremium: Boolean get() = isPremium()

    @JvmStatic
    fun isPremium(): Boolean {
        // Loads the stored flags on the first call, so callers need not call init themselves.
        init()
        return subscribed
    }

    /** Premium users and users who removed ads see no ads. */
    @JvmStatic
    fun isAdFree(): Boolean = isPremium() || adsRemoved

    /**
     * The aliases below all resolve to isPremium or isAdFree and add no checks of their own.
     */
    fun isPro(): Boolean = isPremium()

    fun isSubscribed(): Boolean = isPremium()

    fun canNavigate(): Boolean = isPremium()

    /** Ad slots are left empty while ads are blocked. */
    fun isBlocked(): Boolean = isAdFree()

    fun isNavigating(): Boolean = isAdFree()

    fun shouldSkipAd(): Boolean = isAdFree()

    /** Coins are not needed by premium users, so coin screens and dialogs close for them. */
    fun isCoinsDisabled(): Boolean = isPremium()

    fun shouldDismiss(): Boolean = isPremium()

    fun shouldCloseCoinsCenter(): Boolean = isPremium()

    /** True when called again within 500 ms of the last call. */
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        // The time is updated even on a fast click, so taps every 400 ms stay fast: with last at
        // 1000 and now at 1400, 400 < 500 gives true.
        val fast = now - lastClickTime < 500L
        lastClickTime = now
        return fast
    }

    /**
     * The "unlock" route of a wallpaper short of coins (its get-coins entries; the premium offer
     * is a separate button): the coins center, for result with [requestCode] when [forResult].
     */
    fun openStore(activity: Activity, source: String, extra: Bundle?, forResult: Boolean, requestCode: Int) =
        openCoinCenter(activity, source, extra, forResult, requestCode)

    /**
     * Both aliases open the coins center through openStore.
     */
    fun openForResult(activity: Activity, source: String, extra: Bundle?, forResult: Boolean, requestCode: Int) =
        openStore(activity, source, extra, forResult, requestCode)

    fun startActivityForResult(activity: Activity, source: String, extra: Bundle?, forResult: Boolean, requestCode: Int) =
        openStore(activity, source, extra, forResult, requestCode)

    /** Opens the coins center; it reads "source" and "extraBundle" from [ExtraStore]. */
    @JvmStatic
    fun openCoinCenter(activity: Activity, source: String, extra: Bundle?, forResult: Boolean, requestCode: Int) {
        ExtraStore.put("source", source)
        // Both keys are written before the intent starts; createWallpaperIntent also writes
        // "source".
        ExtraStore.put("extraBundle", extra)
        val intent = Intent(activity, CoinsCenterActivity::class.java)
        // requestCode matters only when forResult is true.
        if (forResult) activity.startActivityForResult(intent, requestCode) else activity.startActivity(intent)
    }

    /**
     * Same as openCoinCenter, exposed as a static for Java callers.
     */
    @JvmStatic
    fun navigate(activity: Activity, source: String, extra: Bundle?, forResult: Boolean, requestCode: Int) =
        openCoinCenter(activity, source, extra, forResult, requestCode)

    /** The detail screen's intent; the screen reads "source" and "wallpaper_details" from [ExtraStore]. */
    fun createWallpaperIntent(context: Context, source: String, wallpaper: Wallpaper?): Intent {
        // The values are stored when the intent is built, not when the caller starts it.
        ExtraStore.put("source", source)
        ExtraStore.put("wallpaper_details", wallpaper)
        return Intent(context, WallpaperDetailActivity::class.java)
    }

    fun detailsIntent(context: Context, source: String, wallpaper: Wallpaper?): Intent =
        createWallpaperIntent(context, source, wallpaper)

    fun gotoDetail(context: Context, source: String, wallpaper: Wallpaper?): Intent =
        createWallpaperIntent(context, source, wallpaper)

    /** Opens the history (Saved) tab of my wallpapers. */
    fun gotoHistory(activity: Activity, args: WallpaperArgs?) {
        // A null args or a null source falls back to "set_success".
        ExtraStore.put("my_wallpaper_args", MyWallpaperArgs(args?.source ?: "set_success", "Saved"))
        activity.startActivity(Intent(activity, MyWallpaperActivity::class.java))
    }

    /** Resumes [continuation] with [value] through its dispatcher, unless its job is cancelled. */
    fun <T> resumeCancellableWith(continuation: Continuation<T>, value: T, onCancellation: ((Throwable) -> Unit)?) =
        continuation.resumeCancellableWith(Result.success(value), onCancellation)
}
