/*
 * A wallpaper kind that adds a video URL to the base Wallpaper fields, counts it in equality and
 * hashing, and writes itself to a Parcel in a fixed field order that createFromParcel reads back.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

class VideoWallpaper(
    type: Int,
    sectionItem: SectionItem,
    key: String,
    title: String,
    thumbUrl: String,
    microThumb: String?,
    imageUrl: String,
    val videoUrl: String,
    author: Author? = null,
    lock: Lock,
    state: State = State()
) : Wallpaper(type, sectionItem, key, title, thumbUrl, microThumb, imageUrl, author, lock, state) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoWallpaper) return false
        // Only another VideoWallpaper can be equal, and both the base fields and videoUrl must
        // match.
        if (!super.equals(other)) return false

        if (videoUrl != other.videoUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Example: base hash h gives 31 * h + videoUrl.hashCode(), so objects that are equal hash
        // alike.
        result = 31 * result + videoUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "VideoWallpaper(videoUrl='$videoUrl') ${super.toString()}"
    }

    /**
     * Same order as the other kinds, with videoUrl after imageUrl; createFromParcel reads it back
     * in this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(sectionItem, flags)
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(thumbUrl)
        parcel.writeString(microThumb)
        parcel.writeString(imageUrl)
        // Adding, dropping or moving a write here without the same change in createFromParcel
        // shifts every later read.
        parcel.writeString(videoUrl)
        parcel.writeParcelable(author, flags)
        parcel.writeParcelable(lock, flags)
        parcel.writeParcelable(state, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VideoWallpaper> {
        override fun createFromParcel(parcel: Parcel): VideoWallpaper {
            // Reads in write order; each !! read throws if a non-null field comes back null, while
            // microThumb and author may be null.
            return VideoWallpaper(
                parcel.readInt(),
                parcel.readParcelable(SectionItem::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(Author::class.java.classLoader),
                parcel.readParcelable(Lock::class.java.classLoader)!!,
                parcel.readParcelable(Wallpaper.State::class.java.classLoader)!!
            )
        }

        /**
         * Returns an array of null slots that the Parcelable machinery fills.
         */
        override fun newArray(size: Int): Array<VideoWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
