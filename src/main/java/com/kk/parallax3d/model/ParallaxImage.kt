/*
 * Holds a full parallax picture: a background colour string and an ordered list of layers. When
 * parcelled, the layer count comes before the layers so the creator knows how many Layer records
 * to read back.
 */
package com.kk.parallax3d.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ParallaxImage(
    val backgroundColor: String,
    val layers: List<Layer>
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(backgroundColor)
        // For example, two layers are written as the colour string, the int 2, and then two Layer
        // records back to back.
        out.writeInt(layers.size)
        layers.forEach { it.writeToParcel(out, flags) }
    }

    class ParallaxImageCreator : Parcelable.Creator<ParallaxImage> {

        override fun createFromParcel(parcel: Parcel): ParallaxImage {
            val backgroundColor = parcel.readString()!!
            val size = parcel.readInt()
            // The count sizes the list in advance, and repeat reads exactly that many layers in
            // their original order.
            val layers = ArrayList<Layer>(size)
            repeat(size) {
                layers.add(Layer.CREATOR.createFromParcel(parcel))
            }
            return ParallaxImage(backgroundColor
                            , layers)
        }

        override fun newArray(i: Int) = arrayOfNulls<ParallaxImage>(i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParallaxImage> = ParallaxImageCreator()
    }
}
