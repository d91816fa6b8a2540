/*
 * Carries a source string, two ints named balance and count, and an optional Bundle across a
 * Parcel. The Parcel constructor reads the fields back in exactly the order writeToParcel writes
 * them.
 */
package com.valvobex.wallpaper.data.model.args

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

data class WatchVideoArgs(
    val source: String,
    val balance: Int,
    val count: Int,
    val extraBundle: Bundle?
) : Parcelable {
    /**
     * Reads run string, int, int, bundle to match writeToParcel. Swapping the two int reads would
     * silently exchange balance and count, since both have the same type.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readBundle(WatchVideoArgs::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeInt(balance)
        parcel.writeInt(count)
        parcel.writeBundle(extraBundle)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WatchVideoArgs> {
        override fun createFromParcel(parcel: Parcel): WatchVideoArgs {
            return WatchVideoArgs(parcel)
        }

        override fun newArray(size: Int): Array<WatchVideoArgs?> {
            return arrayOfNulls(size)
        }
    }
}
