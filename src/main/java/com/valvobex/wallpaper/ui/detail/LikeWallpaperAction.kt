/*
 * Callback that sets the detail screen's like icon to the given status through AppFlowUtils and
 * shows the liked-success toast only when the status is 1.
 */
package com.valvobex.wallpaper.ui.detail

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import appflow.AppFlowUtils
import app.util2.IntentUtils

class LikeWallpaperAction(private val activity: WallpaperDetailActivity, private val likeStatus: Int) : () -> Unit {
    override fun invoke() {
        AppFlowUtils.setLikeStatus(activity.binding.ivLikeWallpaper, likeStatus)
        if (likeStatus == 1) {
            IntentUtils.showToast(activity, R.string.liked_success)
        }
    }
}
