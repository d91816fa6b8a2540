/*
 * Wallpaper subtype that adds a GravityImage and does its own parcelling and equality. The
 * constructor passes every shared field to Wallpaper and keeps only gravityImage itself.
 * writeToParcel and CREATOR must list the fields in the same order, because a Parcel is read by
 * position.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

class GravityWallpaper : Wallpaper {

    val gravityImage: GravityImage

    constructor(
        type: Int,
        sectionItem: SectionItem,
        key: String,
        title: String,
        thumbUrl: String,
        microThumb: String?,
        imageUrl: String,
        gravityImage: GravityImage,
        author: Author? = null,
        lock: Lock,
        state: State = State()
    ) : super(
        type,
        sectionItem,
        key,
        title,
        thumbUrl,
        microThumb,
        imageUrl,
        author,
        lock,
        state
    ) {
        this.gravityImage = gravityImage
    }

    /**
     * gravityImage sits between imageUrl and author, and reading must follow this exact order.
     * Only microThumb and author may be null; every other read is forced with !!, so a null there
     * throws on restore.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(sectionItem, flags)
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(thumbUrl)
        parcel.writeString(microThumb)
        parcel.writeString(imageUrl)
        parcel.writeParcelable(gravityImage, flags)
        parcel.writeParcelable(author, flags)
        parcel.writeParcelable(lock, flags)
        parcel.writeParcelable(state, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GravityWallpaper> {
        override fun createFromParcel(parcel: Parcel): GravityWallpaper {
            return GravityWallpaper(
                type = parcel.readInt(),
                sectionItem = parcel.readParcelable(SectionItem::class.java.classLoader)!!,
                key = parcel.readString()!!,
                title = parcel.readString()!!,
                thumbUrl = parcel.readString()!!,
                microThumb = parcel.readString(),
                imageUrl = parcel.readString()!!,
                gravityImage = parcel.readParcelable(GravityImage::class.java.classLoader)!!,
                author = parcel.readParcelable(Author::class.java.classLoader),
                lock = parcel.readParcelable(Lock::class.java.classLoader)!!,
                state = parcel.readParcelable(State::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<GravityWallpaper?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Two instances are equal only when the Wallpaper part and the gravity images both match.
     * hashCode mixes the same two parts with a 31 multiplier, so equal objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GravityWallpaper) return false
        if (!super.equals(other)) return false

        if (gravityImage != other.gravityImage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + gravityImage.hashCode()
        return result
    }

    /**
     * Shows only gravityImage, none of the inherited fields.
     */
    override fun toString(): String {
        return "GravityWallpaper(gravityImage=$gravityImage)"
    }
}
