/*
 * Moves a static wallpaper's image into the folder from f0_2.i("diy/photo") under a timestamped
 * .jpg name, then sets diyTime and returns the duplicate. On an exception the error goes to v_2.h
 * and the input is returned.
 */
package app.diy.preview

import android.net.Uri
import com.facebook.internal.v_2
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import appflow.AppFlowUtils
import java.io.File
import ud.f0_2

/**
 * 静态图流程预保存，将壁纸中的资源移到本地
 * **/
class StaticPreSaveTask(private val wallpaper: DiyWallpaper) {
    suspend fun preSave(): DiyWallpaper {
        try {
            val newWallpaper = wallpaper.duplicate()
            val oldFile = File(AppFlowUtils.uriToPath(newWallpaper.imgUrl))
            val parentFile = f0_2.i("diy/photo")
            val fileName = "img_${System.currentTimeMillis()}.jpg"
            val newFile = File(parentFile, fileName)
            // renameTo moves the file rather than copying it. If the move fails, imgUrl keeps the
            // old location, but diyTime is still set.
            val isSuccess = oldFile.renameTo(newFile)
            if (isSuccess) {
                val uri = Uri.fromFile(newFile)
                newWallpaper.imgUrl = uri.toString()
            }
            newWallpaper.diyTime = System.currentTimeMillis()
            return newWallpaper
        } catch (e: Exception) {
            v_2.h(e)
        }
        return wallpaper
    }
}
