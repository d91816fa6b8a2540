/*
 * Packs the report values into a Parcelable so they can travel between Android components.
 * writeToParcel writes the fields in a fixed order, and the private Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Any field added, removed or reordered on
 * one side must be changed identically on the other, or later values are read from the wrong
 * positions.
 */
package com.valvobex.wallpaper.data.model.args

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class CoinMoreReportArgs (val source: String, val type: Int,
                               val earned: Int, val count: Int,
                               val total: Int, val extraBundle: Bundle?) :Parcelable {
    /**
     * The read order mirrors writeToParcel exactly. source must not be null, but extraBundle may
     * be, since readBundle gives null back when null was written.
     */
    private constructor(parcel:Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readBundle(CoinMoreReportArgs::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(source)
        writeInt(type)
        writeInt(earned)
        writeInt(count)
        writeInt(total)
        writeBundle(extraBundle)
    }

    class Creator : Parcelable.Creator<CoinMoreReportArgs> {
        override fun createFromParcel(parcel:Parcel) = CoinMoreReportArgs(parcel)
        override fun newArray(size:Int): Array<CoinMoreReportArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoinMoreReportArgs> = Creator()
    }
}
