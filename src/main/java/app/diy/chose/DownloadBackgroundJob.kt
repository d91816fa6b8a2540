/*
 * Fetches a URL into Glide's file cache and copies it to a target file, reporting success as true
 * and failure as false.
 */
package app.diy.chose

import android.content.Context
import com.bumptech.glide.Glide
import java.io.File

class DownloadBackgroundJob(
    private val context: Context,
    private val url: String,
    private val file: File
) {

    suspend fun run(): Boolean {
        var result = true
        try {
            // get() blocks until the download is done. copyTo refuses a target that already
            // exists, and that exception ends up as false.
            Glide.with(context)
                .asFile()
                .skipMemoryCache(true)
                .load(url).submit()
                .get()
                .copyTo(file)
        } catch (e: Exception) {
            e.printStackTrace()
            result = false
        }
        return result
    }
}
