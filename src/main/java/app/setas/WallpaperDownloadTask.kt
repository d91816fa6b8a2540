/*
 * Downloads a wallpaper file through Glide for this Context and registers the download with the
 * view model, returning null if it fails.
 */
package app.setas

import android.content.Context
import com.bumptech.glide.Glide
import java.io.File

internal suspend fun Context.downloadInBackground(url: String, viewModel: WallpaperSetAsViewModel): File? = try {
    val job = Glide.with(this)
        .downloadOnly()
        .load(url)
        .skipMemoryCache(true)
        .submit()
        .also { job ->
            viewModel.downloadJobs.add(job)
        }
    // get() blocks until Glide has the file on disk; any exception from it or the setup above ends
    // in null.
    job.get()
} catch (e: Exception) {
    null
}
