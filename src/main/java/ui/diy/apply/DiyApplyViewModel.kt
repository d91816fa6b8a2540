/*
 * Applies a DIY wallpaper chosen by its subtype and reports the outcome through LiveData events. A
 * screen sets diyWallpaper first, then calls one of the set-as methods, each of which posts the
 * loading event before any work starts. Static pictures are read from their local copy, cropped to
 * the screen's aspect, and set with the cropped file. If that fails, the original file is tried
 * instead, and the outcome is posted on applyState.
 */
package ui.diy.apply

import android.app.WallpaperManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.arch.Event
import app.setas.SetAsResult
import app.wallpaper.util.cropToScreenAspect
import app.wallpaper.util.setWallpaperFromFile
import app.wallpaper.util.setWallpaperStream
import app.wallpaper.util.setWallpaperWithFlags
import app.parallax.prefs.ParallaxPrefs
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import appflow.AppFlowUtils
import java.io.File

/**
 * Holds the DIY wallpaper being applied and exposes one-shot Event results; each *Event field is
 * the same LiveData object as its partner, not a copy.
 */
class DiyApplyViewModel : ViewModel() {
    /**
     * Must be assigned before any set-as call; while it is null, only the loading event is posted.
     */
    @JvmField
    var diyWallpaper: DiyWallpaper? = null

    @JvmField
    val wallpaperResult = MutableLiveData<Event<Unit>>()
    /**
     * Posting to wallpaperResult is how a stored parallax image signals success, so observers of
     * either name see it.
     */
    @JvmField
    val parallaxWallpaperEvent: MutableLiveData<Event<Unit>> = wallpaperResult

    @JvmField
    val videoResult = MutableLiveData<Event<Unit>>()
    @JvmField
    val videoWallpaperEvent: MutableLiveData<Event<Unit>> = videoResult

    @JvmField
    val heightOsResult = MutableLiveData<Event<Unit>>()
    /**
     * Nothing in this class posts to this pair directly; the gravity branch hands the whole view
     * model on.
     */
    @JvmField
    val gravityWallpaperEvent: MutableLiveData<Event<Unit>> = heightOsResult

    @JvmField
    val previewResult = MutableLiveData<Event<Unit>>()
    @JvmField
    val loadingEvent: MutableLiveData<Event<Unit>> = previewResult

    /**
     * Carries every failure from the parallax and video paths and every final outcome from the
     * static paths.
     */
    @JvmField
    val applyState = MutableLiveData<Event<SetAsResult>>()
    @JvmField
    val setResultEvent: MutableLiveData<Event<SetAsResult>> = applyState

    /**
     * The set-as-wallpaper button: loading shows first; a parallax wallpaper is stored for its
     * service, video and gravity go through their coroutines, a static picture goes to the home
     * screen (whole wallpaper before API 24).
     */
    fun setAsWallpaper(context: Context) {
        // Uses setValue, so callers must be on the main thread.
        loadingEvent.value = Event(Unit)
        // The mutable property is captured in a local so the smart casts below hold for the whole
        // branch.
        when (val wallpaper = diyWallpaper) {
            is DiyParallaxWallpaper -> try {
                ParallaxPrefs.PrefsWriter.saveImage(context.applicationContext, wallpaper.toParallaxImage())
                parallaxWallpaperEvent.value = Event(Unit)
            } catch (e: Exception) {
                // A failed save posts SetAsResult(false, true) instead of the parallax event.
                e.printStackTrace()
                applyState.value = Event(SetAsResult(false, true))
            }
            is DiyVideoWallpaper -> viewModelScope.launch { setVideoWallpaper(context, wallpaper, this@DiyApplyViewModel) }
            is DiyGravityWallpaper -> SetGravityWallpaperCoroutine(wallpaper, this).run()
            else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                setHeightOsWallpaper(context, WallpaperManager.FLAG_SYSTEM)
            } else {
                setWallpaper(context)
            }
        }
    }

    /** The lock-screen button, offered for static pictures on API 24 and up. */
    @RequiresApi(Build.VERSION_CODES.N)
    fun setAsScreenlock(context: Context) {
        loadingEvent.value = Event(Unit)
        setHeightOsWallpaper(context, WallpaperManager.FLAG_LOCK)
    }

    /** The both-screens button, offered for static pictures on API 24 and up. */
    @RequiresApi(Build.VERSION_CODES.N)
    fun setAsBoth(context: Context) {
        loadingEvent.value = Event(Unit)
        setHeightOsWallpaper(context, WallpaperManager.FLAG_LOCK or WallpaperManager.FLAG_SYSTEM)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun setHeightOsWallpaper(context: Context, which: Int) {
        // Only home, lock, or both are accepted; any other value returns without posting a result.
        if (which != WallpaperManager.FLAG_SYSTEM &&
            which != WallpaperManager.FLAG_LOCK &&
            which != (WallpaperManager.FLAG_LOCK or WallpaperManager.FLAG_SYSTEM)
        ) {
            return
        }
        val diy = diyWallpaper ?: return
        viewModelScope.launch {
            // An empty path is treated as having no local copy, and it ends with a failure result.
            val path = AppFlowUtils.getLocalPath(diy.imgUrl)
            if (path.isEmpty()) {
                applyState.value = Event(SetAsResult(false, true))
                return@launch
            }
            val originFile = File(path)
            // The original file is kept because it is the fallback target.
            val croppedFile = cropToScreenAspect(context, originFile)
            // Only the flagged set call is moved onto the IO dispatcher.
            val isTaskSuccess = withContext(Dispatchers.IO) {
                setWallpaperWithFlags(context, croppedFile, which)
            }
            // When the task fails, fall back to setting the original file directly
            val result = if (!isTaskSuccess) setWallpaperFromFile(context, originFile) else isTaskSuccess
            // Example: if the cropped set returns false and the original succeeds, this posts
            // SetAsResult(true, false).
            applyState.value = Event(SetAsResult(result, isTaskSuccess))
        }
    }

    /**
     * Path before API 24: it has no lock or home flag, and it returns the launched Job.
     */
    fun setWallpaper(context: Context) = viewModelScope.launch {
        val diy = diyWallpaper ?: return@launch
        val path = AppFlowUtils.getLocalPath(diy.imgUrl)
        if (path.isEmpty()) {
            applyState.value = Event(SetAsResult(false, true))
            return@launch
        }
        val originFile = File(path)
        val croppedFile = cropToScreenAspect(context, originFile)
        val isTaskSuccess = withContext(Dispatchers.IO) {
            setWallpaperStream(context, croppedFile)
        }
        // The same fallback as the flagged path; a successful crop skips the second attempt.
        val result = if (!isTaskSuccess) setWallpaperFromFile(context, originFile) else isTaskSuccess
        applyState.value = Event(SetAsResult(result, isTaskSuccess))
    }

}
