/*
 * A callback that takes a success flag. On success it puts the preview's source and wallpaper into
 * ExtraStore, starts DiyCompleteActivity and finishes the preview. On failure it does nothing.
 */
package app.diy.preview

import android.content.Intent
import com.valvobex.wallpaper.data.model.diy.emptyDiyWallpaper
import com.valvobex.wallpaper.ui.diy.complete.DiyCompleteActivity
import com.valvobex.wallpaper.ui.diy.preview.DiyPreviewActivity
import extras.ExtraStore
import app.util2.IntentUtils

/**
 * 跳转到完成页的导航
 */
class DiyCompleteNavigator(private val activity : DiyPreviewActivity) : (Boolean) -> Unit {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            // A null wallpaper falls back to an empty one, so the completion page still receives a
            // value.
            val wallpaper = activity.viewModel.wallpaper ?: emptyDiyWallpaper()
            val source = activity.source
            val intent = Intent(activity, DiyCompleteActivity::class.java)
            ExtraStore.put("source", source)
            ExtraStore.put("diy_wallpaper", wallpaper)
            IntentUtils.startActivity(activity, intent)
            activity.finish()
        }
    }
}
