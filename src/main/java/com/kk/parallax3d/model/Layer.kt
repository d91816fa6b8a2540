/*
 * Describes one parallax layer: its index, image url, movement strength and an optional mask, all
 * made parcelable. writeToParcel and LayerCreator must use the same field order, with an int flag
 * standing in front of the mask.
 */
package com.kk.parallax3d.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Layer(
    val index: Int,
    val url: String,
    val power: Power,
    val mask: Mask?
) : Parcelable {
    // a layer without movement on either axis
    val static: Boolean = power.x == 0.0F && power.y == 0.0F

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        out.writeString(url)
        power.writeToParcel(out, flags)
        // A 0 or 1 flag is written first so the reader can tell a missing mask from a present one.
        if (mask==null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mask.writeToParcel(out, flags)
        }
    }

    class LayerCreator : Parcelable.Creator<Layer> {

        override fun createFromParcel(parcel: Parcel): Layer {
            // Reads in the write order: index, url, power, flag, then the mask only when the flag
            // is nonzero.
            return Layer(parcel.readInt(),
                parcel.readString()!!,
                Power.CREATOR.createFromParcel(parcel),
                if (parcel.readInt()==0) {
                    null
                } else {
                    Mask.CREATOR.createFromParcel(parcel)
                })
        }

        override fun newArray(i: Int): Array<Layer?> {
            return arrayOfNulls(i)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Layer> = LayerCreator()
    }
}
