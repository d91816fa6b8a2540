/*
 * Extends Wallpaper with an AnimImage and carries the whole object through a Parcel. writeToParcel
 * and CREATOR.createFromParcel share one field order, so a field added to one must be added at the
 * same position in the other. equals and hashCode build on the superclass versions and add
 * animImage, so two instances match only when both the inherited fields and the animation data
 * match.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable

class AnimWallpaper(
    type: Int,
    sectionItem: SectionItem,
    key: String,
    title: String,
    thumbUrl: String,
    microThumb: String?,
    imageUrl: String,
    val animImage: AnimImage,
    author: Author? = null,
    lock: Lock,
    state: State = State()
) : Wallpaper(type, sectionItem, key, title, thumbUrl, microThumb, imageUrl, author, lock, state) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnimWallpaper) return false
        if (!super.equals(other)) return false

        if (animImage != other.animImage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Folds animImage in with the usual 31 multiplier, so the hash changes whenever equality
        // would.
        result = 31 * result + animImage.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnimWallpaper(animImage='$animImage') ${super.toString()}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(sectionItem, flags)
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(thumbUrl)
        // microThumb is nullable and is written as is; createFromParcel reads it without an
        // assertion to match.
        parcel.writeString(microThumb)
        parcel.writeString(imageUrl)
        parcel.writeParcelable(animImage, flags)
        parcel.writeParcelable(author, flags)
        parcel.writeParcelable(lock, flags)
        parcel.writeParcelable(state, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AnimWallpaper> {
        override fun createFromParcel(parcel: Parcel): AnimWallpaper {
            val type = parcel.readInt()
            // Each readParcelable is given its class's own loader so the nested Parcelable types
            // can be found while unmarshalling.
            val sectionItem = parcel.readParcelable<SectionItem>(SectionItem::class.java.classLoader)!!
            val key = parcel.readString()!!
            val title = parcel.readString()!!
            val thumbUrl = parcel.readString()!!
            val microThumb = parcel.readString()
            val imageUrl = parcel.readString()!!
            val animImage = parcel.readParcelable<AnimImage>(AnimImage::class.java.classLoader)!!
            // author is the only nested object read without an assertion, because writeToParcel
            // may have written a null for it.
            val author = parcel.readParcelable<Author>(Author::class.java.classLoader)
            val lock = parcel.readParcelable<Lock>(Lock::class.java.classLoader)!!
            val state = parcel.readParcelable<State>(State::class.java.classLoader)!!
            return AnimWallpaper(
                type,
                sectionItem,
                key,
                title,
                thumbUrl,
                microThumb,
                imageUrl,
                animImage,
                author,
                lock,
                state,
            )
        }

        override fun newArray(size: Int): Array<AnimWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
