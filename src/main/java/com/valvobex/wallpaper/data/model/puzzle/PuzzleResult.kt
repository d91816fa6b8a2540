/*
 * Parcelable outcome of a puzzle layout: grid rows and columns plus optional props and reward
 * objects. getTotalPieces multiplies the grid size, and isVerifyOk checks both dimensions against
 * fixed bounds; toString also reports that check.
 */
package com.valvobex.wallpaper.data.model.puzzle

import android.os.Parcel
import android.os.Parcelable

fun emptyPuzzleResult() = PuzzleResult()

class PuzzleResult() : Parcelable {

    var rows = 0
    var cols = 0
    var props: PuzzleProps? = null
    var reward: PuzzleReward? = null

    constructor(parcel: Parcel) : this() {
        rows = parcel.readInt()
        cols = parcel.readInt()
        props = parcel.readParcelable(PuzzleProps::class.java.classLoader)
        reward = parcel.readParcelable(PuzzleReward::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rows)
        parcel.writeInt(cols)
        parcel.writeParcelable(props, flags)
        parcel.writeParcelable(reward, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PuzzleResult(rows=$rows, cols=$cols, props=$props, reward=$reward, isVerifyOk=${isVerifyOk()})"
    }

    // No bounds check here; for example rows 5 and cols 4 give 20, and an unset 0 by 0 grid gives
    // 0.
    fun getTotalPieces(): Int {
        return rows * cols
    }

    // Rows must be in 4..20 and cols in 3..10
    fun isVerifyOk(): Boolean {
        // Upper bounds are exclusive: rows 20 with cols 10 pass, while rows 21 or cols 2 fail.
        return (4 <= rows && rows < 21) && (3 <= cols && cols < 11)
    }

    companion object CREATOR : Parcelable.Creator<PuzzleResult> {
        override fun createFromParcel(parcel: Parcel): PuzzleResult {
            return PuzzleResult(parcel)
        }

        override fun newArray(size: Int): Array<PuzzleResult?> {
            return arrayOfNulls(size)
        }
    }

}
