/*
 * Collects shared helpers for the DIY screens: permission and media-column arrays, a bottom-sheet
 * style built once on first read, file and bitmap I/O run on the IO dispatcher, ad-slot sizing and
 * styling, and a step that finishes DIY activities and sends a local broadcast. styleNativeAd
 * relies on setBottomAdHeight running first, since that call may empty the container.
 */
package diy.support

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.internal.v_2
import com.google.android.gms.ads.nativead.NativeAdView
import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import com.valvobex.wallpaper.WallpaperApplication
import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper
import com.valvobex.wallpaper.ui.diy.action.DiyActionActivity
import com.valvobex.wallpaper.ui.diy.bg.DiyChoseBgActivity
import com.valvobex.wallpaper.ui.diy.gravity.DiyGravityActivity
import com.valvobex.wallpaper.ui.diy.parallax.DiyParallaxActivity
import com.valvobex.wallpaper.ui.diy.photo.DiyPhotoActivity
import app.ads.DiyEditEnterAd
import app.ads.DiyPageEnterAd
import app.ads.DiyPageExitAd
import app.ads.DiyPreviewEnterAd
import app.ads.DiySaveEnterAd
import app.ads.MyHistoryInterstitial
import app.ui.ActivityStack
import app.util.FileUtils
import app.util.StatusBarUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util2.IntentUtils
import app.navigation.NavigationHelper
import java.io.File
import java.io.FileOutputStream

/**
 * 只存放静态常量和方法
 */
object DiyUtils {

    /**
     * PUBLICATION mode lets concurrent first reads each build the array without locking, but only
     * one value is kept.
     */
    val externalStoragePermissions by lazy(LazyThreadSafetyMode.PUBLICATION) {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    val mediaImagePermissions by lazy(LazyThreadSafetyMode.PUBLICATION) {
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    }

    val mediaVideoPermissions by lazy(LazyThreadSafetyMode.PUBLICATION) {
        arrayOf(Manifest.permission.READ_MEDIA_VIDEO)
    }

    val imageDataColumns = arrayOf(MediaStore.Images.Media.DATA)

    val videoDataColumns = arrayOf(MediaStore.Video.Media.DATA)

    /**
     * HashSet lookups are case-sensitive, so spellings such as "Png" or "jpeg" are not contained.
     */
    val imageExtensions = hashSetOf("jpg", "png", "JPEG", "JPG", "PNG")

    /**
     * Holds the peek height in pixels and the two drawables DiyBottomSheetCallback assigns; the
     * same Drawable instances are reused by every sheet that reads them.
     */
    val bottomSheetStyle: Triple<Int, Drawable?, Drawable?> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        (WallpaperApplication.context.let {
            Triple(
                it.resources.getDimensionPixelSize(R.dimen.diy_bottom_peek_view_height),
                ContextCompat.getDrawable(
                    it,
                    R.drawable.bg_shape_translucent
                ),
                ContextCompat.getDrawable(it, R.drawable.bg_shape_diy_bottom)
            )
        })
    }

    // 1 = image, 2 = video, 3 = parallax, 4 = gravity
    fun wallpaperType(wallpaper: DiyWallpaper?): Int {
        // A null wallpaper and any subtype not listed below both map to 1.
        return when (wallpaper) {
            is DiyVideoWallpaper -> 2
            is DiyParallaxWallpaper -> 3
            is DiyGravityWallpaper -> 4
            else -> 1
        }
    }

    /**
     * Returns true only when the input stream opened and the whole copy finished; a null stream or
     * any caught exception gives false, and use closes both streams.
     */
    fun copyUriToFile(context: Context, inputUri: Uri, outputFile: File): Boolean {
        return try {
            context.applicationContext.contentResolver.openInputStream(inputUri)?.use { input ->
                FileOutputStream(outputFile).use { output ->
                    input.copyTo(output, 16 * 1024)
                    true
                }
            } ?: false
        } catch (e: Exception) {
            v_2.h(e)
            false
        }
    }

    suspend fun decodeBitmapForUri(uri: Uri): Bitmap? =
        withContext(Dispatchers.IO) {
            try {
                // inTargetDensity 0 leaves the decoded size unscaled; only the URI's path
                // component is decoded as a file, and a failure yields null.
                val options = BitmapFactory.Options().apply { inTargetDensity = 0 }
                BitmapFactory.decodeFile(uri.path, options)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

    suspend fun getImageFileExtName(path: String?): String? {
        val suffix = IntentUtils.getStringOrDefault(path, "")
        // A helper result such as "photo.final.jpg" gives "jpg", and one with no dot is returned
        // whole because lastIndexOf gives -1; an empty result falls back to the file's extension,
        // and a null path gives null.
        return if (suffix.isNotEmpty()) suffix.substring(suffix.lastIndexOf(".") + 1)
        else withContext(Dispatchers.IO) { path?.let { FileUtils.getExtension(File(it)) } }
    }

    fun clearActivityAds(activity: Activity?) {
        // Nothing runs for a null or finishing activity; otherwise show is called on six ad
        // objects in this fixed order.
        activity?.takeIf { !it.isFinishing }?.apply {
            DiyPageEnterAd.instance.show(this)
            DiyPreviewEnterAd.instance.show(this)
            DiySaveEnterAd.instance.show(this)
            MyHistoryInterstitial.show(this)
            DiyPageExitAd.instance.show(this)
            DiyEditEnterAd.instance.show(this)
        }
    }

    fun startDiyWallpaper(context: Context, diyWallpaper: DiyWallpaper) {
        ActivityStack.run {
            finishActivities(DiyActionActivity::class.java)
            finishActivities(DiyPhotoActivity::class.java)
            finishActivities(DiyChoseBgActivity::class.java)
            // The wallpaper's type only picks one further activity class to finish, and type 2
            // adds none.
            when (wallpaperType(diyWallpaper)) {
                1 -> finishActivities(DiyPhotoActivity::class.java)
                3 -> finishActivities(DiyParallaxActivity::class.java)
                4 -> finishActivities(DiyGravityActivity::class.java)
            }
        }.also {
            // The broadcast goes out after the finish calls and reaches only receivers in this
            // process registered for this action, with select_pager set to "Diy".
            Intent("action_main_delegate_start_my_wallpaper").run {
                putExtra("select_pager", "Diy")
                LocalBroadcastManager.getInstance(context).sendBroadcast(this)
            }
        }
    }

    fun fileToUriString(originFile: File): String {
        return Uri.fromFile(originFile).toString()
    }

    fun setStatusBarColor(activity: Activity) {
        val statusBarColor =
            ContextCompat.getColor(activity, R.color.common_while_status_color)
        activity.window?.apply { StatusBarUtils.setTransparentStatusBar(this, statusBarColor) }
    }

    fun setBottomAdHeight(parentView: ViewGroup, @DimenRes adHeight: Int) {
        // Height stays 0 when isAdFree() is true or the container is empty, so an empty slot takes
        // no space.
        var height = 0
        if (NavigationHelper.isAdFree()) {
            parentView.removeAllViews()
        } else {
            if (parentView.childCount != 0) {
                height = parentView.context.resources.getDimensionPixelSize(adHeight)
            }
        }
        // Requires existing layout params; assigning them back makes the new size apply on the
        // next layout.
        parentView.layoutParams.run {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = height
            parentView.layoutParams = this
        }
    }

    fun styleNativeAd(parentView: ViewGroup) {
        try {
            // Sizing comes first because it may remove every child, in which case the styling
            // below is skipped.
            setBottomAdHeight(parentView, R.dimen.diy_action_native_ad_height)
            if (parentView.childCount != 0) {
                val nativeAdView = parentView.getChildAt(0) as? NativeAdView
                if (nativeAdView != null) {
                    nativeAdView.setBackgroundColor(
                        ContextCompat.getColor(
                            parentView.context,
                            R.color.bg_diy_bottom_native_color
                        )
                    )
                    if (nativeAdView.childCount != 0) {
                        // The expected tree is container, NativeAdView, RelativeLayout, then the
                        // headline and body text views; a mismatch at any level ends styling
                        // without error.
                        val adContainer =
                            (nativeAdView.getChildAt(0) as? RelativeLayout) ?: return
                        val adTitle = adContainer.findViewById<TextView>(R.id.adHeadline)
                        val adBody = adContainer.findViewById<TextView>(R.id.adBody)
                        adTitle?.setTextColor(
                            ContextCompat.getColor(
                                parentView.context,
                                R.color.bg_diy_bottom_header_color
                            )
                        )
                        adBody?.setTextColor(
                            ContextCompat.getColor(
                                parentView.context,
                                R.color.bg_diy_bottom_body_color
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Errors are printed and swallowed, so they never reach the caller.
            e.printStackTrace()
        }
    }

}
