/*
 * Carries the balance, price, chosen wallpaper and extras for checkout as a Parcelable. The
 * private Parcel constructor reads fields in the order writeToParcel wrote them. The wallpaper is
 * nested with writeParcelable, so its own Parcelable code runs inside this one. Unlike the other
 * args classes, the bundle here is required.
 */
package com.valvobex.wallpaper.data.model.args

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.valvobex.wallpaper.data.model.Wallpaper

data class CoinsCheckoutArgs(val balance: Int, val amount:Int, val wallpaper: Wallpaper, val extraBundle: Bundle) :Parcelable {

    /**
     * The class loader passed in lets Android instantiate the nested Wallpaper and the bundle
     * contents.
     */
    private constructor(parcel:Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable<Wallpaper>(CoinsCheckoutArgs::class.java.classLoader)!!,
        parcel.readBundle(CoinsCheckoutArgs::class.java.classLoader)!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(balance)
        writeInt(amount)
        // Passes this parcel's flags on to the nested wallpaper write.
        writeParcelable(wallpaper,flags)
        writeBundle(extraBundle)
    }

    class Creator : Parcelable.Creator<CoinsCheckoutArgs> {
        override fun createFromParcel(parcel:Parcel) = CoinsCheckoutArgs(parcel)
        override fun newArray(size:Int): Array<CoinsCheckoutArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoinsCheckoutArgs> = Creator()
    }
}
