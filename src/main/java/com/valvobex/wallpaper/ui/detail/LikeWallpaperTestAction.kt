/*
 * Callback for the test detail screen that sets its like icon to the given status through
 * AppFlowUtils and, only for status 1, shows the liked-success toast.
 */
package com.valvobex.wallpaper.ui.detail

import com.live.hd.os.wallpapers.backgrounds.uhd4k.R
import appflow.AppFlowUtils
import app.util2.IntentUtils

class LikeWallpaperTestAction(private val activity: WallpaperDetailTestActivity, private val likeStatus: Int) : ()-> Unit {
    override fun invoke() {
        AppFlowUtils.setLikeStatus(activity.binding.ivLikeWallpaper, likeStatus)
        if (likeStatus == 1) {
            IntentUtils.showToast(activity, R.string.liked_success)
        }
    }
}
