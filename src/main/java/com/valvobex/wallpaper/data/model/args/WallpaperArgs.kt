/*
 * Passes a source string and an optional wallpaper between Android components through a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.valvobex.wallpaper.data.model.args

import android.os.Parcel
import android.os.Parcelable
import com.valvobex.wallpaper.data.model.Wallpaper

data class WallpaperArgs(
    val source: String,
    val wallpaper: Wallpaper?
) :
    Parcelable {
    companion object CREATOR : Parcelable.Creator<WallpaperArgs> {
        override fun createFromParcel(parcel: Parcel): WallpaperArgs {
            return WallpaperArgs(parcel)
        }

        override fun newArray(size: Int): Array<WallpaperArgs?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * readString()!! throws if the parcel holds null at this position. The wallpaper itself may
     * come back null.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readParcelable(WallpaperArgs::class.java.classLoader)) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeParcelable(wallpaper, flags)
    }
}
