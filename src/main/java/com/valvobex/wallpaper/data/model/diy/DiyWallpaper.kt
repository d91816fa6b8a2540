/*
 * Defines the DIY wallpaper base type, which carries a type code, a creation time and a cover
 * image URL, and the one Parcelable creator for all its kinds. Each class writes through
 * writeToParcel, base fields first. Reading starts in CREATOR, which reads the base fields,
 * creates the subclass chosen by type, copies the base values into it and lets readFromParcel read
 * the rest. Equality and hashing cover the three base fields, and subclasses extend them.
 */
package com.valvobex.wallpaper.data.model.diy

import android.os.Parcel
import android.os.Parcelable

import com.valvobex.wallpaper.data.model.FeedItem

/**
 * Base DIY wallpaper; type selects the subclass, which writes its own fields to the Parcel after
 * type, diyTime and imgUrl.
 */
open class DiyWallpaper(val type: Int = 0): FeedItem, Parcelable {
    /**
     * Milliseconds since the epoch when a subclass init sets it; zero for a plain base instance
     * until assigned.
     */
    var diyTime: Long = 0
    var imgUrl: String? = ""

    open fun clear() {
        imgUrl = ""
    }

    /**
     * A base item counts as empty without a cover image; subclasses replace this test.
     */
    open fun isEmpty(): Boolean = imgUrl.isNullOrEmpty()

    open fun duplicate(): DiyWallpaper {
        return DiyWallpaper(type).also {
            it.imgUrl = imgUrl
            it.diyTime = diyTime
        }
    }

    /**
     * Reads the type first because it is the constructor argument; the read order must match
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(parcel.readInt()) {
        diyTime = parcel.readLong()
        imgUrl = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiyWallpaper) return false
        if (type != other.type) return false
        if (diyTime != other.diyTime) return false
        if (imgUrl != other.imgUrl) return false
        return true
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + diyTime.hashCode()
        result = 31 * result + (imgUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DiyWallpaper(type=$type, diyTime=$diyTime, imgUrl=$imgUrl)"
    }

    /**
     * Subclasses write their own fields after these, and read them back in readFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeLong(diyTime)
        parcel.writeString(imgUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Does nothing because the base has no fields beyond those the Parcel constructor reads.
     */
    protected open fun readFromParcel(parcel: Parcel) {
    }

    companion object CREATOR : Parcelable.Creator<DiyWallpaper> {
        override fun createFromParcel(parcel: Parcel): DiyWallpaper {
            val base = DiyWallpaper(parcel)
            // The type picks the subclass, as in DiyWallpaperJsonDeserializer.
            val wallpaper = when (base.type) {
                1 -> DiyVideoWallpaper(base.type)
                2 -> DiyParallaxWallpaper(base.type)
                3 -> DiyGravityWallpaper(base.type)
                else -> return base
            }
            // Needed because each subclass init stamps the current time, which would otherwise
            // replace the saved diyTime.
            wallpaper.diyTime = base.diyTime
            wallpaper.imgUrl = base.imgUrl
            wallpaper.readFromParcel(parcel)
            return wallpaper
        }

        override fun newArray(size: Int): Array<DiyWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
