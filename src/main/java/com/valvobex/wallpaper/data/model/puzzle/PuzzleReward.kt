/*
 * Parcelable wrapper around a single integer vitality reward that defaults to zero; PuzzleResult
 * holds one as its reward, and its parcel form is that one int.
 */
package com.valvobex.wallpaper.data.model.puzzle

import android.os.Parcel
import android.os.Parcelable

class PuzzleReward() : Parcelable {

    var vitalityReward: Int = 0

    /**
     * Reads back the single int that writeToParcel writes.
     */
    constructor(parcel: Parcel) : this() {
        vitalityReward = parcel.readInt()
    }

    override fun toString(): String {
        return "PuzzleReward(vitalityReward=$vitalityReward)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(vitalityReward)
    }

    companion object CREATOR : Parcelable.Creator<PuzzleReward> {
        override fun createFromParcel(parcel: Parcel): PuzzleReward {
            return PuzzleReward(parcel)
        }

        override fun newArray(size: Int): Array<PuzzleReward?> {
            return arrayOfNulls(size)
        }
    }
}
