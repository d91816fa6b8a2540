/*
 * Carries the source, balance, required amount, optional extras and wallpaper for the
 * not-enough-coins case as a Parcelable. Fields are written in declaration order and read back by
 * the private constructor in the same order. The bundle precedes the wallpaper here, the reverse
 * of CoinsCheckoutArgs, so code from one class cannot be copied to the other unchanged.
 */
package com.valvobex.wallpaper.data.model.args

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.valvobex.wallpaper.data.model.Wallpaper

data class CoinsNotEnoughArgs(val source: String, val balance: Int, val amount:Int, val extraBundle: Bundle?, val wallpaper: Wallpaper) :Parcelable {

    /**
     * Only extraBundle may come back null. The other reads must match the non-null writes.
     */
    private constructor(parcel:Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readBundle(CoinsNotEnoughArgs::class.java.classLoader),
        parcel.readParcelable<Wallpaper>(CoinsNotEnoughArgs::class.java.classLoader)!!
    )

    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(source)
        writeInt(balance)
        writeInt(amount)
        // A null extraBundle is written as a null marker, which readBundle turns back into null.
        writeBundle(extraBundle)
        writeParcelable(wallpaper,flags)
    }

    class Creator : Parcelable.Creator<CoinsNotEnoughArgs> {
        override fun createFromParcel(parcel:Parcel) = CoinsNotEnoughArgs(parcel)
        override fun newArray(size:Int): Array<CoinsNotEnoughArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoinsNotEnoughArgs> = Creator()
    }
}
