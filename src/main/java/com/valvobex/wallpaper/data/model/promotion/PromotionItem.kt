/*
 * Describes one promotion entry that can be sent through a Parcel. Its six fields are written and
 * read in a fixed order: int, string, string, int, string, string.
 */
package com.valvobex.wallpaper.data.model.promotion

import android.os.Parcel
import android.os.Parcelable

data class PromotionItem(
    val type: @PromotionItemType Int = PromotionItemType.TYPE_SWITCH_TAB,
    val name: String = "",
    val imgUrl: String = "",
    val select: Int = 0,
    val refer: String = "",
    val applicationId: String = ""
) : Parcelable {

    /**
     * The defaults do not apply here because every value comes from the parcel. Each
     * readString()!! throws if it reads a null string, which writeToParcel does not write from
     * these non-null fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(name)
        parcel.writeString(imgUrl)
        parcel.writeInt(select)
        parcel.writeString(refer)
        parcel.writeString(applicationId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromotionItem> {
        override fun createFromParcel(parcel: Parcel): PromotionItem {
            return PromotionItem(parcel)
        }

        override fun newArray(size: Int): Array<PromotionItem?> {
            return arrayOfNulls(size)
        }
    }
}
