/*
 * Downloads through the view model into a cache file, copies it into MediaStore images, and
 * deletes the cache file. It then posts one SetAsResult with the outcome.
 */
package app.setas

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.arch.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The download sheet's download step: fetches the wallpaper's image and saves it into the device's
 * pictures (MediaStore), named after the wallpaper's key; the outcome is posted as a set-as result.
 * Does nothing while no wallpaper is set.
 */
class DownloadWallpaperCoroutine(private val context: Context, private val viewModel: WallpaperSetAsViewModel) {
    suspend operator fun invoke() {
        val wallpaper = viewModel.wallpaper ?: return
        // Named from the key, so a key of abc gives abc.jpg, which is also the picture's display
        // name.
        val file = File(context.cacheDir, "${wallpaper.key}.jpg")
        val saved = try {
            viewModel.downloadWallpaperFile(wallpaper.imageUrl, context, file)
            // A missing file after the download counts as failure; the MediaStore write runs on
            // the IO dispatcher.
            withContext(Dispatchers.IO) { file.exists() && saveToPictures(file) }
        } catch (e: Exception) {
            false
        } finally {
            // Runs on every path, so no copy is left in the cache.
            file.delete()
        }
        viewModel.setAsResultMutable.value = Event(SetAsResult(saved, true))
    }

    private fun saveToPictures(file: File): Boolean {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH exists only from Android Q, so older versions save to the default
            // location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
        }
        // A null uri or a null stream means the picture was not saved.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
        val out = context.contentResolver.openOutputStream(uri) ?: return false
        out.use { file.inputStream().use { input -> input.copyTo(it) } }
        return true
    }
}
