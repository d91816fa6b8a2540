/*
 * Wallpaper image helpers: measure a file's upright size, crop it to the screen's aspect ratio,
 * save it in app storage and offer a file to the system "Set as" chooser. cropToScreenAspect calls
 * getImageSize and then saveBitmapAsWallpaper, and returns the input file whenever anything fails.
 * setWallpaperFromFile builds a shareable URI before calling openSetAsChooser.
 */
package app.wallpaper.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.util.Size
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import com.bumptech.glide.Glide
import app.util.FileUtils
import app.util.ScreenUtils
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Decodes only the bounds, so no pixels are allocated, and then swaps width and height for 90 or
 * 270 degree EXIF rotation. For example, a 4000x3000 file tagged ROTATE_90 gives Size(3000, 4000).
 * A null path fails at path!!, which the IOException catch does not cover.
 */
fun getImageSize(path: String?): Size {
    var imgWidth = 0
    var imgHeight = 0
    var orientation = 1
    try {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        imgWidth = options.outWidth
        imgHeight = options.outHeight
        val exifInterface = ExifInterface(path!!)
        orientation = exifInterface.getAttributeInt(
            "Orientation",
            ExifInterface.ORIENTATION_NORMAL
        )
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
        Size(imgHeight, imgWidth)
    } else {
        Size(imgWidth, imgHeight)
    }
}

/**
 * Always writes filesDir/def_wallpaper plus the source extension, so each call overwrites the
 * previous file. A png source stays PNG, and any other extension is written as JPEG at quality
 * 100.
 */
@Throws(FileNotFoundException::class)
fun saveBitmapAsWallpaper(context: Context, image: File, resizedBitmap: Bitmap): File {
    val extension = FileUtils.getExtension(image)
    var newName = "def_wallpaper"
    if (!newName.endsWith(extension)) {
        newName = "$newName.$extension"
    }
    val format: Bitmap.CompressFormat =
        if ("png".equals(extension, ignoreCase = true))
            Bitmap.CompressFormat.PNG
        else
            Bitmap.CompressFormat.JPEG
    val newFile = File(context.filesDir, newName)
    resizedBitmap.compress(format, 100, FileOutputStream(newFile))
    return newFile
}

/**
 * An Activity context starts the chooser for a result under reqCode. Any other context needs
 * FLAG_ACTIVITY_NEW_TASK and ignores reqCode.
 */
fun openSetAsChooser(context: Context, uri: Uri, reqCode: Int): Boolean {
    return try {
        val attachIntent = Intent(Intent.ACTION_ATTACH_DATA).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            setDataAndType(uri, "image/*")
            putExtra("mimeType", "image/*")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        if (context is Activity) {
            context.startActivityForResult(
                Intent.createChooser(attachIntent, "Set as:"),
                reqCode
            )
        } else {
            attachIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(Intent.createChooser(attachIntent, "Set as:"))
        }
        true
    } catch (e: Exception) {
        false
    }
}

fun setWallpaperFromFile(context: Context, wpFile: File): Boolean =
    try {
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                context.applicationContext,
                "com.live.hd.os.wallpapers.backgrounds.uhd4k.provider",
                wpFile
            )
        } else {
            Uri.fromFile(wpFile)
        }
        openSetAsChooser(context, uri, 123)
    } catch (e: Exception) {
        false
    }

// Crops the image to the screen's aspect ratio; returns the original file when it already fits or on failure.
suspend fun cropToScreenAspect(context: Context, image: File): File =
    withContext(Dispatchers.IO) {
        try {
            val path = image.absolutePath
            var newImage = image
            val imgSize = getImageSize(path)
            val imgRatio = imgSize.width.toFloat() / imgSize.height
            val screenRatio = ScreenUtils.getScreenRatio(context)
            // For example, a 1080x1920 image (ratio 0.5625) with a screen ratio of 0.5 gives
            // difRatio of about 0.11. That is past the 10% tolerance, so the image is cropped.
            val difRatio = 1 - (screenRatio / imgRatio)
            if (Math.abs(difRatio) < 0.1) {
                return@withContext newImage
            }
            val newWidth: Int
            val newHeight: Int
            // In that example the image is wider than the screen, so it keeps its height: newWidth
            // is 1920 × 0.5 = 960, and startWidth is (1080 − 960) / 2 = 60, which centres the
            // crop.
            if (imgRatio > screenRatio) {
                newHeight = imgSize.height
                newWidth = (newHeight * screenRatio).toInt()
            } else {
                newWidth = imgSize.width
                newHeight = (newWidth / screenRatio).toInt()
            }
            val startWidth = (imgSize.width - newWidth) / 2
            val startHeight = (imgSize.height - newHeight) / 2
            // Decoded pixels are stored unrotated: turned upright, they match imgSize.
            val degrees = ExifInterface(path).rotationDegrees
            // Rotating upright makes the crop offsets, which come from the swapped imgSize, line
            // up with the pixels.
            val tmpBitmap = BitmapFactory.decodeFile(path).let {
                if (degrees == 0) it
                else Bitmap.createBitmap(it, 0, 0, it.width, it.height, Matrix().apply { postRotate(degrees.toFloat()) }, true)
            }
            val bitmapPool = Glide.get(context).bitmapPool
            val resizedBitmap =
                Bitmap.createBitmap(tmpBitmap, startWidth, startHeight, newWidth, newHeight)

            newImage = saveBitmapAsWallpaper(context, image, resizedBitmap)
            if (!tmpBitmap.isRecycled) {
                bitmapPool.put(tmpBitmap)
            }
            if (!resizedBitmap.isRecycled) {
                bitmapPool.put(resizedBitmap)
            }
            newImage
        } catch (e: Exception) {
            e.printStackTrace()
            image
        }
    }
