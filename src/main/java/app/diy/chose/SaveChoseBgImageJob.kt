/*
 * Makes a chosen background image available as a local file Uri and hands it to the callback.
 * Files are kept in the diy/temp cache subdirectory under a name taken from the URL. A repeat
 * choice of the same image therefore reuses the file without downloading it again.
 */
package app.diy.chose

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import com.valvobex.wallpaper.data.model.diy.ImageItem
import app.util2.IntentUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import storage.PrivacyUtils

class SaveChoseBgImageJob(
    private val item: ImageItem,
    private val callback: (Uri?) -> Unit,
    private val viewModel: WallpaperViewModel,
    private val context: Context
) {

    suspend fun run() {
        val url = item.imgUrl
        if (url.isEmpty()) {
            callback.invoke(null)
            return
        }
        try {
            val fileName = IntentUtils.fileNameOf(url)
            val savePath = PrivacyUtils.getCacheSubDir("diy/temp")
            val targetFile = File(savePath, fileName)
            val uri = targetFile.toUri()
            if (targetFile.exists()) {
                callback.invoke(uri)
                return
            }
            // The blocking download runs on Dispatchers.IO; the callback then runs back on the
            // caller's dispatcher.
            val downloaded = withContext(Dispatchers.IO) {
                DownloadBackgroundJob(context, url, targetFile).run()
            }
            try {
                if (downloaded) {
                    callback.invoke(uri)
                } else {
                    callback.invoke(null)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                callback.invoke(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.invoke(null)
        }
    }
}
