/*
 * Parcelable bundle of three integer counters, hint, live and health, all starting at zero;
 * PuzzleResult holds one as its props.
 */
package com.valvobex.wallpaper.data.model.puzzle

import android.os.Parcel
import android.os.Parcelable

class PuzzleProps() : Parcelable {

    var hint = 0
    var live = 0
    var health: Int = 0

    /**
     * Reads hint, live and health in the same order writeToParcel writes them; reordering either
     * side would swap values between counters.
     */
    constructor(parcel: Parcel) : this() {
        hint = parcel.readInt()
        live = parcel.readInt()
        health = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(hint)
        parcel.writeInt(live)
        parcel.writeInt(health)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PuzzleProps(hint=$hint, live=$live, health=$health)"
    }

    companion object CREATOR : Parcelable.Creator<PuzzleProps> {
        override fun createFromParcel(parcel: Parcel): PuzzleProps {
            return PuzzleProps(parcel)
        }

        override fun newArray(size: Int): Array<PuzzleProps?> {
            return arrayOfNulls(size)
        }
    }

}
