/*
 * Wraps an author's name as a Parcelable that writes and reads its single string.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

data class Author(val name: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class Creator : Parcelable.Creator<Author> {
        override fun createFromParcel(parcel: Parcel): Author {
            // The assertion throws if the parcel held a null name, which the non-null constructor
            // parameter cannot take.
            return Author(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Author?> {
            return Array(size) { null }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Author> = Creator()
    }
}
