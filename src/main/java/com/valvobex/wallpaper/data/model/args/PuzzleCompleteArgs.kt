/*
 * Packs the outcome of a finished puzzle into a Parcelable data class: source, totalCoin, grade,
 * rewardCoin, energy, imgUri and an extra Bundle. The fields are written and read one by one in a
 * single fixed order.
 */
package com.valvobex.wallpaper.data.model.args

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class PuzzleCompleteArgs(
    val source: String,
    val totalCoin: Int,
    val grade: Int,
    val rewardCoin: Int,
    val energy: Int,
    val imgUri: String,
    val puzzleExtra: Bundle
) : Parcelable {
    /**
     * Write order must match the reads in Creator.createFromParcel; every field is non-null and
     * read back with !!.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(source)
        writeInt(totalCoin)
        writeInt(grade)
        writeInt(rewardCoin)
        writeInt(energy)
        writeString(imgUri)
        writeBundle(puzzleExtra)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A named Creator class rather than a companion object; the companion below exposes one shared
     * instance of it.
     */
    class Creator : Parcelable.Creator<PuzzleCompleteArgs> {
        /**
         * Seven values read in write order: source, four ints (totalCoin, grade, rewardCoin,
         * energy), imgUri, puzzleExtra.
         */
        override fun createFromParcel(parcel: Parcel) = PuzzleCompleteArgs(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readBundle(PuzzleCompleteArgs::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<PuzzleCompleteArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PuzzleCompleteArgs> = Creator()
    }
}
