/*
 * Copies a 2D parallax wallpaper's image and layers into the folder given by f0_2.d(3) and returns
 * a duplicate that points at the copies. On any exception the error goes to v_2.h and the input
 * object is returned.
 */
package app.diy.preview

import com.facebook.internal.v_2
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import appflow.AppFlowUtils
import diy.support.DiyUtils
import java.io.File
import ud.f0_2

/**
 * 2D流程预保存，将壁纸中的资源移到本地
 * **/
class ParallaxPreSaveTask(private val inputWallpaper: DiyParallaxWallpaper) {
    suspend fun preSave(): DiyParallaxWallpaper {
        try {
            val wallpaper = inputWallpaper.duplicate()
            val rootPath = f0_2.d(3)

            val imgUrl = wallpaper.imgUrl
            // imgUrl is nullable here. When it is null, no preview copy is made and the duplicate
            // keeps null.
            if (imgUrl != null) {
                val imgPath = AppFlowUtils.uriToPath(imgUrl)
                val oldFile = File(imgPath)
                val thumbFileName = "preview." + DiyUtils.getImageFileExtName(imgPath)
                val newFile = File(rootPath, thumbFileName)
                oldFile.copyTo(newFile, true)
                // update url
                wallpaper.imgUrl = DiyUtils.fileToUriString(newFile)
            }

            val layersFolder = File(rootPath, "layers")
            if (layersFolder.exists().not() || !layersFolder.isDirectory) {
                layersFolder.mkdirs()
            }

            // Layer names are 1-based, unlike the gravity elements, so the first layer becomes
            // layers/layer_1.<ext>. A layer whose URL maps to an empty path keeps its URL.
            wallpaper.layers.forEachIndexed { index, layer ->
                val path = AppFlowUtils.uriToPath(layer.url)
                if (path.isNotEmpty()) {
                    val oldLayer = File(path)

                    val layerFileName =
                        "layer_${index + 1}.${DiyUtils.getImageFileExtName(path)}"
                    val newLayer = File(layersFolder, layerFileName)
                    oldLayer.copyTo(newLayer, true)
                    // update path
                    layer.url = DiyUtils.fileToUriString(newLayer)
                }
            }

            // Records on the returned wallpaper where its copied files live.
            wallpaper.folderPath = rootPath.absolutePath
            return wallpaper
        } catch (e: Exception) {
            v_2.h(e)
        }
        return inputWallpaper
    }
}
