/*
 * Holds the wallpaper chosen by the screen and applies it to the home screen, the lock screen or
 * both, reporting through one-shot LiveData events. Static images are downloaded, cropped and
 * applied off the main thread, with a file-based fallback. The temporary file is then deleted and
 * the outcome is logged with sourceTag. Parallax, video, gravity and anim wallpapers are handed to
 * their own coroutine functions, and exceptions from those launches end in a failed SetAsResult.
 * When the model is cleared, registered download futures are cancelled.
 */
package app.setas

import android.app.WallpaperManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.logSetAs as trackSetAsEvent
import app.arch.Event
import app.wallpaper.util.setWallpaperStream
import app.wallpaper.util.setWallpaperWithFlags
import app.wallpaper.util.cropToScreenAspect
import app.wallpaper.util.setWallpaperFromFile
import com.valvobex.wallpaper.data.model.AnimWallpaper
import com.valvobex.wallpaper.data.model.GravityWallpaper
import com.valvobex.wallpaper.data.model.ParallaxWallpaper
import com.valvobex.wallpaper.data.model.VideoWallpaper
import com.valvobex.wallpaper.data.model.Wallpaper
import com.valvobex.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class WallpaperSetAsViewModel(
    val wallpapersRepository: WallpapersRepository,
) : ViewModel() {
    /**
     * Must be set before any set call; while it is null, setWallpaper and setHeightOsWallpaper
     * return without posting a result.
     */
    var wallpaper: Wallpaper? = null
    var sourceTag: String = "w_detail"

    internal val wallpaperResultMutable = MutableLiveData<Event<Unit>>()
    val wallpaperResultLive: LiveData<Event<Unit>>
        get() = wallpaperResultMutable

    val parallaxResultMutable = MutableLiveData<Event<Unit>>()
    val parallaxResultLive: LiveData<Event<Unit>>
        get() = parallaxResultMutable

    internal val gravityResultMutable = MutableLiveData<Event<Unit>>()
    val gravityResultLive: LiveData<Event<Unit>>
        get() = gravityResultMutable

    internal val animResultMutable = MutableLiveData<Event<Unit>>()
    val animResultLive: LiveData<Event<Unit>>
        get() = animResultMutable

    val progressResultMutable = MutableLiveData<Event<Unit>>()
    val progressResultLive: LiveData<Event<Unit>>
        get() = progressResultMutable

    val setAsResultMutable = MutableLiveData<Event<SetAsResult>>()
    val setAsResultLive: LiveData<Event<SetAsResult>>
        get() = setAsResultMutable

    /**
     * Futures in this list are cancelled with interruption in onCleared; the copy-on-write list
     * lets them be added and iterated from different threads.
     */
    internal val downloadJobs = CopyOnWriteArrayList<Future<File>>()

    // 处理异常捕获
    private inner class ExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        // Installed only on the launches in homeScreen, so a failure there always ends with
        // SetAsResult(false, true).
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            setAsResultMutable.value = Event(SetAsResult(false, true))
        }
    }

    private val exceptionHandler = ExceptionHandler()

    /**
     * Moves downloadToCoroutine onto Dispatchers.IO and suspends the caller until it finishes.
     */
    suspend fun downloadWallpaperFile(path: String, context: Context, toFile: File) {
        withContext(Dispatchers.IO) {
            downloadToCoroutine(context, path, this@WallpaperSetAsViewModel, toFile)
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun setHeightOsWallpaper(context: Context, osWhich: Int) {
        // Infix or binds tighter than !=, so the last test compares with FLAG_SYSTEM or FLAG_LOCK;
        // the accepted values are 1, 2 and 3, and anything else, such as 0, returns.
        if (osWhich != WallpaperManager.FLAG_SYSTEM && osWhich != WallpaperManager.FLAG_LOCK && osWhich != WallpaperManager.FLAG_SYSTEM or WallpaperManager.FLAG_LOCK)
            return
        val currentWallpaper = wallpaper ?: return
        viewModelScope.launch {
            // Downloads on IO; a null file skips cropping, the fallback and the delete, and
            // reports SetAsResult(false, false).
            val tempFile = withContext(Dispatchers.IO) {
                context.downloadInBackground(currentWallpaper.imageUrl, this@WallpaperSetAsViewModel)
            }
            var applied = false
            if (tempFile != null) {
                val cropped = cropToScreenAspect(context, tempFile)
                applied = withContext(Dispatchers.IO) {
                    setWallpaperWithFlags(context, cropped, osWhich)
                }
            }
            // If the cropped apply fails but the download exists, setWallpaperFromFile decides
            // success; for example a failed crop and a working fallback gives SetAsResult(true,
            // false).
            var success = applied
            if (!applied && tempFile != null) {
                success = setWallpaperFromFile(context, tempFile)
            }
            // The temporary file is deleted whatever the outcome, after both set attempts have
            // used it.
            if (tempFile != null) {
                withContext(Dispatchers.IO) { tempFile.delete() }
            }
            setAsResultMutable.value = Event(SetAsResult(success, applied))
            // After the guard above, the else branch only matches the combined value 3.
            val screenParam = when (osWhich) { WallpaperManager.FLAG_SYSTEM -> "wallpaper"; WallpaperManager.FLAG_LOCK -> "lockscreen"; else -> "both" }
            trackSetAsEvent(currentWallpaper, sourceTag, screenParam, if (success) "ok" else "fail")
        }
    }

    fun setWallpaper(context: Context) {
        // Same flow as setHeightOsWallpaper, but it uses setWallpaperStream without screen flags
        // and always logs "both".
        val currentWallpaper = wallpaper ?: return
        viewModelScope.launch {
            val applied: Boolean
            val tempFile = withContext(Dispatchers.IO) {
                context.downloadInBackground(currentWallpaper.imageUrl, this@WallpaperSetAsViewModel)
            }
            // 画面比例裁切
            if (tempFile != null) {
                val cropped = cropToScreenAspect(context, tempFile)
                applied = withContext(Dispatchers.IO) { setWallpaperStream(context, cropped) }
            } else {
                applied = false
            }
            var success = applied
            if (!applied && tempFile != null) {
                success = setWallpaperFromFile(context, tempFile)
            }
            // 删文件
            if (tempFile != null) {
                withContext(Dispatchers.IO) { tempFile.delete() }
            }
            setAsResultMutable.value =
                Event(SetAsResult(success, applied))
            trackSetAsEvent(currentWallpaper, sourceTag, "both", if (success) "ok" else "fail")
        }
    }

    /**
     * Home target: live wallpapers are prepared for their services, a static image is set on the
     * home screen only.
     */
    fun homeScreen(context: Context) {
        // The progress event is posted before the type check, so it also fires when wallpaper is
        // null and nothing else follows.
        progressResultMutable.value = Event(Unit)
        // Live types go to their own coroutines under exceptionHandler; other wallpapers take the
        // flag path on API 24 and up, and setWallpaper on older systems.
        when (val current = wallpaper) {
            is ParallaxWallpaper -> viewModelScope.launch(exceptionHandler) { setParallaxWallpaper(context, current, this@WallpaperSetAsViewModel) }
            is VideoWallpaper -> viewModelScope.launch(exceptionHandler) { setVideoWallpaperCoroutine(context, current, this@WallpaperSetAsViewModel) }
            is GravityWallpaper -> viewModelScope.launch(exceptionHandler) { setGravityWallpaperCoroutine(this@WallpaperSetAsViewModel, context, current) }
            is AnimWallpaper -> viewModelScope.launch(exceptionHandler) { setAnimWallpaperCoroutine(current, this@WallpaperSetAsViewModel, context) }
            else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) setHeightOsWallpaper(context, WallpaperManager.FLAG_SYSTEM) else setWallpaper(context)
        }
    }

    fun lockScreen(context: Context) {
        progressResultMutable.value = Event(Unit)
        // Below API 24 there is no lock-only flag, so the lock target falls back to setWallpaper,
        // which is logged as "both".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) setHeightOsWallpaper(context, WallpaperManager.FLAG_LOCK) else setWallpaper(context)
    }

    fun bothScreens(context: Context) {
        progressResultMutable.value = Event(Unit)
        // Always takes the flagless path, whatever the API level.
        setWallpaper(context)
    }

    fun markSetSuccess(wallpaper: Wallpaper?) {
        wallpaper ?: return
        // A null wallpaper is ignored; otherwise setSuccessfulCoroutine runs in viewModelScope
        // without exceptionHandler, as does setCancelledCoroutine below.
        viewModelScope.launch { setSuccessfulCoroutine(this@WallpaperSetAsViewModel, wallpaper) }
    }

    fun markSetCancelled(wallpaper: Wallpaper?) {
        wallpaper ?: return
        viewModelScope.launch { setCancelledCoroutine(this@WallpaperSetAsViewModel, wallpaper) }
    }

    override fun onCleared() {
        downloadJobs.forEach {
            // cancel(true) interrupts running downloads; the list is then cleared so no future is
            // kept.
            it?.cancel(true)
        }
        downloadJobs.clear()
        super.onCleared()
    }

}
