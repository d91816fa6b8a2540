/*
 * Holds a wallpaper's background color and zip reference as two strings, and moves them through an
 * Android Parcel by writing and reading them in the same order.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

data class AnimImage(val backgroundColor: String, val wallpaperZip: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(backgroundColor)
        out.writeString(wallpaperZip)
    }

    class Creator : Parcelable.Creator<AnimImage> {
        override fun createFromParcel(parcel: Parcel): AnimImage {
            // Reads the strings in the order writeToParcel wrote them; a null string in the parcel
            // throws here.
            return AnimImage(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AnimImage?> {
            return Array(size) { null }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnimImage> = Creator()
    }
}
