/*
 * Copies a gravity wallpaper's resources into the folder given by f0_2.d(4) and returns a
 * duplicate whose URLs point at the copies. Existing files with the same names are overwritten. On
 * any exception the error goes to v_2.h and the input object is returned instead.
 */
package app.diy.preview

import com.facebook.internal.v_2
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import appflow.AppFlowUtils
import diy.support.DiyUtils
import java.io.File
import ud.f0_2

/**
 * 重力流程预保存，将壁纸中的资源移到本地
 * **/
class GravityPreSaveTask(private val inputWallpaper: DiyGravityWallpaper) {
    suspend fun preSave(): DiyGravityWallpaper {
        try {
            val wallpaper = inputWallpaper.duplicate()
            val rootPath = f0_2.d(4)

            val thumbUrl = wallpaper.thumbUrl
            // An empty thumbnail URL skips the preview copy. The background image has no such
            // check, so a bad imgUrl fails the whole task.
            if (thumbUrl.isNotEmpty()) {
                val thumbPath = AppFlowUtils.uriToPath(thumbUrl)
                val oldFile = File(thumbPath)
                val thumbFileName = "preview." + DiyUtils.getImageFileExtName(thumbPath)
                val newFile = File(rootPath, thumbFileName)
                oldFile.copyTo(newFile, true)
                // update url
                wallpaper.thumbUrl = DiyUtils.fileToUriString(newFile)
            }

            val imgPath = AppFlowUtils.uriToPath(wallpaper.imgUrl)
            val oldFile = File(imgPath)
            // The background is named background.<ext>, keeping the source file's extension.
            val imgFileName = "background." + DiyUtils.getImageFileExtName(imgPath)
            val newFile = File(rootPath, imgFileName)
            oldFile.copyTo(newFile, true)
            // update url
            wallpaper.imgUrl = DiyUtils.fileToUriString(newFile)

            val elementsFolder = File(rootPath, "elements")
            // mkdirs also creates rootPath if it is missing. It is only called when elements is
            // absent or is not a directory.
            if (elementsFolder.exists().not() || !elementsFolder.isDirectory) {
                elementsFolder.mkdirs()
            }


            // Element indexes start at 0, so the third element becomes elements/gravity_2.<ext>.
            // An element whose URL maps to an empty path keeps its original URL.
            wallpaper.elements.forEachIndexed { index, image ->
                val path = AppFlowUtils.uriToPath(image.url)
                if (path.isNotEmpty()) {
                    val oldElement = File(path)

                    val elementFileName =
                        "gravity_${index}.${DiyUtils.getImageFileExtName(path)}"
                    val newElement = File(elementsFolder, elementFileName)
                    oldElement.copyTo(newElement, true)
                    // update path
                    image.url = DiyUtils.fileToUriString(newElement)
                }
            }

            // Records where the copied files now live on the returned wallpaper.
            wallpaper.folderPath = rootPath.absolutePath
            return wallpaper
        } catch (e: Exception) {
            e.printStackTrace()
            v_2.h(e)
        }
        return inputWallpaper
    }
}
