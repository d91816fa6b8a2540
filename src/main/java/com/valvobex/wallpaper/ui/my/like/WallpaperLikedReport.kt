/*
 * Parcelable value with a source, a reason and a total. writeToParcel writes the fields in
 * declaration order, and createFromParcel reads them back in that same order.
 */
package com.valvobex.wallpaper.ui.my.like

import android.os.Parcel
import android.os.Parcelable

data class WallpaperLikedReport(val source: String, val reason: String, val total: Int) :
    Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(source)
        out.writeString(reason)
        out.writeInt(total)
    }

    companion object CREATOR : Parcelable.Creator<WallpaperLikedReport> {

        override fun createFromParcel(parcel: Parcel) =
            WallpaperLikedReport(parcel.readString()!!, parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int): Array<WallpaperLikedReport?> = arrayOfNulls(size)
    }
}
