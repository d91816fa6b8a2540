/*
 * Parcelable configuration pairing a long timestamp with an optional PuzzleStore, plus factories
 * for an empty config and an empty store.
 */
package com.valvobex.wallpaper.data.model.puzzle

import android.os.Parcel
import android.os.Parcelable

fun emptyPuzzleConfig() = PuzzleConfig()

class PuzzleConfig() : Parcelable {

    var updateAdTime: Long = 0
    var store: PuzzleStore? = null

    // Reads the long and then the store, matching the write order; a store written as null comes
    // back as null.
    constructor(parcel: Parcel) : this() {
        updateAdTime = parcel.readLong()
        store = parcel.readParcelable(PuzzleStore::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(updateAdTime)
        parcel.writeParcelable(store, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "PuzzleConfig(updateAdTime=$updateAdTime, store=$store)"
    }

    // Treats a missing store as empty, otherwise defers to PuzzleStore.isEmpty, which is true when
    // either of its lists is null or empty.
    fun isEmpty(): Boolean {
        return store?.isEmpty() ?: true
    }

    companion object CREATOR : Parcelable.Creator<PuzzleConfig> {
        override fun createFromParcel(parcel: Parcel): PuzzleConfig {
            return PuzzleConfig(parcel)
        }

        override fun newArray(size: Int): Array<PuzzleConfig?> {
            return arrayOfNulls(size)
        }
    }

}

fun emptyPuzzleStore() = PuzzleStore()
