/*
 * Carries what is needed to open a wallpaper's details: a use type, the chosen wallpaper and the
 * list it came from, written into a Parcel by hand.
 */
package com.valvobex.wallpaper.ui.my

import android.os.Parcel
import android.os.Parcelable
import com.valvobex.wallpaper.data.model.Wallpaper

data class OpenDetailsData(
    val useType: Int,
    val currentWallpaper: Wallpaper,
    val wallpaperList: List<Wallpaper>
) : Parcelable {

    /**
     * Zero, because the contents hold no file descriptors.
     */
    override fun describeContents() = 0

    /** Each wallpaper is written with its class, so the kinds (video, gravity ...) come back. */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(useType)
        out.writeParcelable(currentWallpaper, flags)
        out.writeParcelableList(wallpaperList, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpenDetailsData> {
            // Fields are read back in the same order writeToParcel writes them; a null current
            // wallpaper fails the non-null assertion.
            override fun createFromParcel(parcel: Parcel) = OpenDetailsData(
                parcel.readInt(),
                parcel.readParcelable<Wallpaper>(Wallpaper::class.java.classLoader)!!,
                parcel.readParcelableList(ArrayList<Wallpaper>(), Wallpaper::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<OpenDetailsData>(size)
        }
    }
}
