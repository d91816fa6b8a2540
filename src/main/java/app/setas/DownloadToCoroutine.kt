package app.setas

import android.content.Context
import java.io.File

internal suspend fun downloadToCoroutine(
    context: Context,
    url: String,
    viewModel: WallpaperSetAsViewModel,
    file: File
) {
    // Blocks until Glide has fetched the file, then moves it to the target location
    val job = com.bumptech.glide.Glide.with(context).downloadOnly().skipMemoryCache(true).load(url).submit()
    // Registered before the blocking get, so the pending job is held in downloadJobs while this
    // coroutine waits.
    viewModel.downloadJobs.add(job)
    // renameTo returns false on failure; that result is ignored here.
    job.get().renameTo(file)
}
