/*
 * Holds a pair of movement strengths for the x and y axes. It is parcelled as two floats, first x
 * and then y.
 */
package com.kk.parallax3d.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Power(
    val x: Float,
    val y: Float
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(x)
        out.writeFloat(y)
    }

    class PowerCreator : Parcelable.Creator<Power> {
        /**
         * Kotlin evaluates arguments left to right, so the first float read becomes x, which
         * matches the write order.
         */
        override fun createFromParcel(parcel: Parcel): Power = Power(parcel.readFloat(), parcel.readFloat())

        override fun newArray(i: Int): Array<Power?> = arrayOfNulls(i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Power> = PowerCreator()
    }
}
