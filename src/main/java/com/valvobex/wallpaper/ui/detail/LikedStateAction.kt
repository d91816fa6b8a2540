/*
 * A function object that reads the activity's binding each time it runs, so it updates the like
 * icon and hides the like and watch-ad layouts current at that moment.
 */
package com.valvobex.wallpaper.ui.detail

import android.view.View
import appflow.AppFlowUtils

/**
 * After a like toggle: the like icon shows the new state and the like panel closes.
 */
class LikedStateAction(
    private val activity: WallpaperDetailActivity,
    private val likedState: Int,
) : () -> Unit {
    override fun invoke() {
        AppFlowUtils.updateLikeIcon(activity.binding.ivLikeWallpaper, likedState)
        activity.binding.likeLayout.visibility = View.GONE
        activity.binding.watchAdLayout.visibility = View.GONE
    }
}
