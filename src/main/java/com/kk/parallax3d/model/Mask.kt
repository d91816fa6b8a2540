/*
 * Holds a mask's image url and its movement strength. The creator reads the fields back in the
 * same order writeToParcel writes them, with the url first and the two Power floats after it.
 */
package com.kk.parallax3d.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Mask(
    val url: String,
    val power: Power
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        power.writeToParcel(out, flags)
    }

    class MaskCreator : Parcelable.Creator<Mask> {
        override fun createFromParcel(parcel: Parcel): Mask =
            Mask(parcel.readString()!!, Power.CREATOR.createFromParcel(parcel))

        override fun newArray(i: Int): Array<Mask?> = arrayOfNulls(i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Mask> = MaskCreator()
    }
}
