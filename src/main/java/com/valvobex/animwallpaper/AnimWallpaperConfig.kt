/*
 * Carries a wallpaper's background color string and animation URL as a Parcelable, written and
 * read back as two strings in the same order.
 */
package com.valvobex.animwallpaper

import android.os.Parcel
import android.os.Parcelable

data class AnimWallpaperConfig(
    val backgroundColor: String,
    val wallpaperUrl: String,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(backgroundColor)
        out.writeString(wallpaperUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnimWallpaperConfig> {
        override fun createFromParcel(parcel: Parcel): AnimWallpaperConfig {
            // Fields are read in the order writeToParcel wrote them, and a null string fails the
            // !! check.
            return AnimWallpaperConfig(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AnimWallpaperConfig?> {
            return arrayOfNulls(size)
        }
    }
}
