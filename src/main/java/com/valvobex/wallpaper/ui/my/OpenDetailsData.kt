package com.valvobex.wallpaper.ui.my

import android.os.Parcelable
import com.valvobex.wallpaper.data.model.Wallpaper
import kotlinx.parcelize.Parcelize

/**
 * useType picks the label used for navigation and analytics, where 1 means liked.
 */
@Parcelize
data class OpenDetailsData(
    val useType: Int,
    val currentWallpaper: Wallpaper,
    val wallpaperList: List<Wallpaper>
) : Parcelable
