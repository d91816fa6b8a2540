/*
 * Describes how a wallpaper is locked and what unlocking costs or pays, and sends that through a
 * Parcel. The creator must read the five fields in the same order that writeToParcel writes them.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import com.valvobex.wallpaper.data.model.puzzle.PuzzleResult

@Keep
data class Lock(
    var type: Int = 0,
    val adCount: Int = 0,
    val coinCount: Int = 0,
    val rewardCoin: Int = 0,
    val puzzle: PuzzleResult?
) : Parcelable {

    companion object {
        const val LOCK_NONE = 0 // Not locked.
        const val LOCK_VIDEO = 1 // Locked by video.
        const val LOCK_COIN = 2 // Locked by coin.
        const val LOCK_MYSTERY = 4 // Locked by mystery.
        const val LOCK_PUZZLE = 5 // Locked by puzzle

        @JvmField
        val CREATOR = object : Parcelable.Creator<Lock> {
            override fun createFromParcel(parcel: Parcel): Lock {
                return Lock(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readParcelable(Lock::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<Lock?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the wire format: four ints, then the puzzle, which may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(adCount)
        parcel.writeInt(coinCount)
        parcel.writeInt(rewardCoin)
        parcel.writeParcelable(puzzle, flags)
    }

}
