/*
 * Uploads a user-built wallpaper through the repository, picking a packaging path by the
 * wallpaper's runtime type. uploadDiyWallpaper launches on the view-model scope, hands off to one
 * private suspend method per type, and reports a Boolean through the callback, with loading set to
 * true while it runs. Video, parallax and gravity wallpapers have their folder zipped on the IO
 * dispatcher into a file from getDestFile. Any other wallpaper uploads the local file resolved
 * from its image URL. Set wallpaper, name and description before calling, because each upload
 * reads them when it runs.
 */
package upload

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.facebook.internal.v_2
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.data.source.WallpapersRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import appflow.AppFlowUtils
import storage.clearTempFiles
import storage.getDestFile
import app.util.writeFileText as writeFile
import app.util.ZipUtils
import java.io.File

class DiyUploadViewModel(private val repository: WallpapersRepository) : ViewModel() {

    var wallpaper: DiyWallpaper? = null

    val loading = MutableLiveData<Boolean>()
    /**
     * Both names refer to the same LiveData object, so a write through either one is seen through
     * the other.
     */
    val loadingLive = loading

    var name: String = ""

    var description: String = ""

    /**
     * Blocks overlapping uploads. It is only touched inside viewModelScope coroutines and
     * onCleared.
     */
    private var uploading = false

    fun uploadDiyWallpaper(onResult: (Boolean) -> Unit) {
        viewModelScope.launch {
            // With no wallpaper set, this reports false at once. The check comes before the
            // uploading guard, so it fails even while another upload is running.
            val wallpaper = this@DiyUploadViewModel.wallpaper ?: let {
                onResult.invoke(false)
                return@launch
            }
            // A second call during an upload returns without calling its onResult, so that caller
            // never gets an answer.
            if (uploading) return@launch
            uploading = true
            loading.value = true
            val result = when (wallpaper) {
                is DiyVideoWallpaper -> {
                    uploadVideoWallpaper(wallpaper)
                }

                is DiyParallaxWallpaper -> {
                    uploadParallaxWallpaper(wallpaper)
                }

                is DiyGravityWallpaper -> {
                    uploadGravityWallpaper(wallpaper)
                }

                else -> {
                    uploadStaticWallpaper(wallpaper)
                }
            }
            // The per-type methods catch Exception themselves, so these resets run after a normal
            // failure. If the coroutine is cancelled, these lines and the callback are skipped.
            loading.value = false
            uploading = false
            onResult.invoke(result)
        }
    }

    private suspend fun uploadVideoWallpaper(wallpaper: DiyVideoWallpaper) = withContext(Dispatchers.IO) {
        try {
            // A null folder fails the upload before any file is created.
            val folderPath = wallpaper.folderPath ?: return@withContext false
            val zipFile = getDestFile(2)
            val destPath = zipFile.absolutePath
            // The same 2 goes to getDestFile and to repository.upload. The zip must exist before
            // upload reads it.
            if (!ZipUtils.zipDirectory(folderPath, destPath)) {
                return@withContext false
            }
            val success = repository.upload(zipFile, 2, name, description)
            if (success) {
                // Temp files are cleared only on success. A failed upload leaves the zip where it
                // is.
                clearTempFiles()
            }
            success
        } catch (e: Exception) {
            v_2.h(e)
            false
        }
    }

    private suspend fun uploadParallaxWallpaper(wallpaper: DiyParallaxWallpaper): Boolean = withContext(Dispatchers.IO) {
        try {
            val folderPath = wallpaper.folderPath
            // Here folderPath is non-null, so an empty path is what counts as missing.
            if (folderPath.isEmpty()) {
                return@withContext false
            }

            val json = wallpaper.toParallaxJsonString()

            // config.json is written into the folder before zipping, so the archive includes it.
            // Any existing file of that name is overwritten.
            val configFile = File(folderPath, "config.json")
            configFile.writeFile(json)
            val zipFile = getDestFile(3)
            val destPath = zipFile.absolutePath
            if (!ZipUtils.zipDirectory(folderPath, destPath)) {
                return@withContext false
            }
            val success = repository.upload(zipFile, 3, name, description)
            if (success) {
                // The config is deleted only after a successful upload. A failure or exception
                // leaves config.json in the folder.
                configFile.delete()
                clearTempFiles()
            }
            success
        } catch (e: Exception) {
            v_2.h(e)
            false
        }
    }

    /**
     * Mirrors the parallax path, but builds the JSON with toGravityJsonString and passes 4 to
     * getDestFile and upload.
     */
    private suspend fun uploadGravityWallpaper(wallpaper: DiyGravityWallpaper): Boolean = withContext(Dispatchers.IO) {
        try {
            val folderPath = wallpaper.folderPath
            if (folderPath.isEmpty()) {
                return@withContext false
            }

            val json = wallpaper.toGravityJsonString()

            val configFile = File(folderPath, "config.json")
            configFile.writeFile(json)
            val zipFile = getDestFile(4)
            val destPath = zipFile.absolutePath
            if (!ZipUtils.zipDirectory(folderPath, destPath)) {
                return@withContext false
            }
            val success = repository.upload(zipFile, 4, name, description)
            if (success) {
                configFile.delete()
                clearTempFiles()
            }
            success
        } catch (e: Exception) {
            v_2.h(e)
            false
        }
    }

    /**
     * Unlike the other paths, this one has no withContext. It runs on the calling coroutine's
     * dispatcher.
     */
    private suspend fun uploadStaticWallpaper(wallpaper: DiyWallpaper): Boolean {
        try {
            val file = AppFlowUtils.getLocalPath(wallpaper.imgUrl)
            return repository.upload(File(file), 1, name, description)
        } catch (e: Exception) {
            v_2.h(e)
            return false
        }
    }

    /**
     * Clears the flag when the view model goes away.
     */
    override fun onCleared() {
        super.onCleared()
        uploading = false
    }

}
