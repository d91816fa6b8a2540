/*
 * Parcelable holder for a background colour, a background URL and an element list, which is mapped
 * onto the jbox2d types elsewhere in the document.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelled as bgColor, bgUrl, elements in that order, so Element must be parcelable too.
 */
data class GravityImage(
    val bgColor: String,
    val bgUrl: String,
    val elements: List<Element>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bgColor)
        out.writeString(bgUrl)
        out.writeTypedList(elements)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GravityImage> {
            // Each read is forced with !!, so a parcel holding a null string or list throws on
            // restore.
            override fun createFromParcel(parcel: Parcel) = GravityImage(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createTypedArrayList(Element.CREATOR)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<GravityImage>(size)
        }
    }
}
