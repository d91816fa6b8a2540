/*
 * Holds one store entry as mutable fields and carries it across Android Parcels. The Parcel
 * constructor reads type, amount, price and the loading flag in exactly the order writeToParcel
 * writes them, so both must change together.
 */
package com.valvobex.wallpaper.data.model.puzzle

import android.os.Parcel
import android.os.Parcelable

class StoreItem() : Parcelable {
    var type: Int = 1
    var amount: Int = 0
    var price: Int = 0
    var loading: Boolean = false

    constructor(parcel: Parcel) : this() {
        type = parcel.readInt()
        amount = parcel.readInt()
        price = parcel.readInt()
        // The flag is stored as one byte, and any nonzero byte reads back as true.
        loading = parcel.readByte() != 0.toByte()
    }

    override fun toString(): String {
        return "StoreItem(type=$type, amount=$amount, price=$price, loading=$loading)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(amount)
        parcel.writeInt(price)
        // The flag is written as 1 or 0 to match the byte read in the Parcel constructor.
        parcel.writeByte(if (loading) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoreItem> {
        override fun createFromParcel(parcel: Parcel): StoreItem {
            return StoreItem(parcel)
        }

        override fun newArray(size: Int): Array<StoreItem?> {
            return arrayOfNulls(size)
        }
    }


}
