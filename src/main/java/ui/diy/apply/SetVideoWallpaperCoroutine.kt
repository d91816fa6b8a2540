/*
 * Applies a DIY video wallpaper from its URL, reporting success via videoResult and any failure
 * via applyState.
 */
package ui.diy.apply

import android.content.Context
import androidx.core.net.toUri
import app.arch.Event
import app.setas.SetAsResult
import com.facebook.internal.v_2
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wallpaper.WallpaperUtils.applyWallpaper as applyVideoWallpaper
import video.resolveVideoId

suspend fun setVideoWallpaper(context: Context, wallpaper: DiyVideoWallpaper, viewModel: DiyApplyViewModel) {
    try {
        val appContext = context.applicationContext
        val videoUri = wallpaper.videoUrl?.toUri()
        // A missing video URL is reported as SetAsResult(false, true) without trying to apply
        // anything.
        if (videoUri == null) {
            viewModel.applyState.value = Event(SetAsResult(false, true))
        } else {
            // The video id is resolved on the Default dispatcher; the apply call and the event
            // post stay on the caller's context.
            val videoId = withContext(Dispatchers.Default) { appContext.resolveVideoId(videoUri) }
            applyVideoWallpaper(appContext, 2, videoUri, videoId)
            viewModel.videoResult.value = Event(Unit)
        }
    } catch (e: Exception) {
        // Any exception posts SetAsResult(false, false) and is then passed to v_2.h.
        viewModel.applyState.value = Event(SetAsResult(false, false))
        v_2.h(e)
    }
}
