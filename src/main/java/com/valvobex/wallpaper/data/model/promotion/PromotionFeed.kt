/*
 * Carries a title and a list of PromotionItem through Android's Parcel. The parcel constructor and
 * writeToParcel must read and write the fields in the same order. The bytes for each item are
 * written and read by PromotionItem itself.
 */
package com.valvobex.wallpaper.data.model.promotion

import android.os.Parcel
import android.os.Parcelable
import com.valvobex.wallpaper.data.model.FeedItem

data class PromotionFeed(
    val title: String,
    val contents: List<PromotionItem>?
) : FeedItem, Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else mutableListOf<PromotionItem>().also { list ->
            repeat(parcel.readInt()) {
                list.add(PromotionItem.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        val contents = contents
        if (contents == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(contents.size)
            contents.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PromotionFeed> {
        override fun createFromParcel(parcel: Parcel): PromotionFeed {
            return PromotionFeed(parcel)
        }

        override fun newArray(size: Int): Array<PromotionFeed?> {
            return arrayOfNulls(size)
        }
    }
}
