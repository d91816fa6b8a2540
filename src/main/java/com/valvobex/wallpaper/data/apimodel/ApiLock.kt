/*
 * Carries a lock's type, its optional ad, coin and reward counts and an optional puzzle across
 * Android Parcels. writeToParcel and createFromParcel must stay in step: each nullable count is
 * written as a presence flag, and the value follows only when the flag is set.
 */
package com.valvobex.wallpaper.data.apimodel

import android.os.Parcel
import android.os.Parcelable

import com.valvobex.wallpaper.data.model.puzzle.PuzzleResult

data class ApiLock(val type: Int,
                   val adCount: Int?,
                   val coinCount: Int?,
                   val rewardCoin: Int?,
                   val puzzle: PuzzleResult?): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        // A 0 flag stands for null, while a 1 flag is followed by the value, so a count of 3 is
        // written as 1 then 3.
        if (adCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(adCount)
        }

        if (coinCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(coinCount)
        }

        if (rewardCoin == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rewardCoin)
        }
        parcel.writeParcelable(puzzle, flags)
    }

    companion object CREATOR: Parcelable.Creator<ApiLock> {
        override fun createFromParcel(parcel: Parcel): ApiLock {
            // Arguments are evaluated left to right in the same order they were written;
            // reordering either side shifts every later read.
            return ApiLock(
                    parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readParcelable(ApiLock::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ApiLock?> = arrayOfNulls(size)
    }
}
