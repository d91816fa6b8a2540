/*
 * Holds one element's url, density and shape, and parcels them as a string, a float and an int in
 * that fixed order.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

data class Element(
    val url: String,

    val density: Float,

    val shape: Int,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        out.writeFloat(density)
        out.writeInt(shape)
    }

    internal class Creator : Parcelable.Creator<Element> {
        /**
         * Reads the fields in the order writeToParcel writes them; a null url throws on the
         * assertion.
         */
        override fun createFromParcel(parcel: Parcel) =
            Element(parcel.readString()!!, parcel.readFloat(), parcel.readInt())

        override fun newArray(size: Int) = Array<Element?>(size) { null }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Element> = Creator()
    }
}
