/*
 * Saves the previewed DIY wallpaper: a null or empty one is reported as false, otherwise a
 * pre-save task chosen by wallpaper type runs inside withContext, its result is inserted into
 * DiyResources and onResult gets whether the insert returned a positive id. The view model's flags
 * and wallpaper are read and set here on the caller's coroutine, around that suspension point.
 */
package app.diy.preview

import app.wallpaper.util.DispatcherProvider
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import diy.resource.DeleteAllCropAndTempFilesAction
import diy.resource.DiyResources
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ud.o0_2

class SaveWallpaperToCache(
    private val viewModel: DiyPreviewViewModel,
    private val onResult: (Boolean) -> Unit
) {
    suspend operator fun invoke() {
        val wallpaper = viewModel.wallpaper
        if (wallpaper == null) {
            onResult(false)
            return
        }
        if (wallpaper.isEmpty()){
            onResult(false)
            return
        }
        // A save already in progress makes this call return without ever calling onResult.
        if (viewModel.isSaving) return
        viewModel.saving.value = true
        viewModel.isSaving = true
        val wl: DiyWallpaper = when (wallpaper) {
            is DiyVideoWallpaper -> {
                withContext(o0_2.b) {
                    VideoPreSaveTask(wallpaper).preSave()
                }
            }

            is DiyParallaxWallpaper -> {
                withContext(o0_2.b) {
                    ParallaxPreSaveTask(wallpaper).preSave()
                }
            }

            is DiyGravityWallpaper -> {
                withContext(o0_2.b) {
                    GravityPreSaveTask(wallpaper).preSave()
                }
            }

            else -> {
                withContext(o0_2.b) {
                    StaticPreSaveTask(wallpaper).preSave()
                }
            }
        }
        val id = DiyResources.insert(index = 1, element = wl)
        // Only a positive id counts as stored; then crop and temp files are cleared in a separate
        // coroutine that is not awaited.
        val done = id > 0
        if (done) {
            DispatcherProvider.instance.launch {
                DeleteAllCropAndTempFilesAction()()
            }
        }
        viewModel.wallpaper = wl

        viewModel.saving.value = false
        viewModel.isSaving = false
        onResult.invoke(done)
    }
}
