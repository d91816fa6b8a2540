/*
 * Extends Wallpaper with a parallax image and sends the whole wallpaper through a Parcel. equals
 * and hashCode add the parallax image to whatever the base class compares, so two instances are
 * equal only when both agree. writeToParcel and createFromParcel must keep the same field order.
 * Only microThumb and author may be null; any other field read back as null fails at its !! with a
 * NullPointerException.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import com.kk.parallax3d.model.ParallaxImage

@Keep
class ParallaxWallpaper(
    type: Int,
    sectionItem: SectionItem,
    key: String,
    title: String,
    thumbUrl: String,
    microThumb: String?,
    imageUrl: String,
    val parallaxImage: ParallaxImage,
    author: Author? = null,
    lock: Lock,
    state: State = Wallpaper.State()
) : Wallpaper(type, sectionItem, key, title, thumbUrl, microThumb, imageUrl, author, lock, state),
    Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because this compares runtime classes, a plain Wallpaper never equals a
        // ParallaxWallpaper, even when their base fields match.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as ParallaxWallpaper

        if (parallaxImage != other.parallaxImage) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Mixes the base hash with the parallax image's hash, so instances that are equal by the
        // equals above also hash alike.
        result = 31 * result + parallaxImage.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParallaxWallpaper(parallaxImage='$parallaxImage') ${super.toString()}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeParcelable(sectionItem, flags)
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(thumbUrl)
        parcel.writeString(microThumb)
        parcel.writeString(imageUrl)
        parcel.writeParcelable(parallaxImage, flags)
        parcel.writeParcelable(author, flags)
        parcel.writeParcelable(lock, flags)
        parcel.writeParcelable(state, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR puts a static CREATOR field on the class, which is where
     * Parcelable looks for the creator.
     */
    companion object CREATOR : Parcelable.Creator<ParallaxWallpaper> {
        override fun createFromParcel(parcel: Parcel): ParallaxWallpaper {
            return ParallaxWallpaper(
                parcel.readInt(),
                parcel.readParcelable(SectionItem::class.java.classLoader)!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readParcelable(ParallaxImage::class.java.classLoader)!!,
                parcel.readParcelable<Author>(Author::class.java.classLoader),
                parcel.readParcelable(Lock::class.java.classLoader)!!,
                parcel.readParcelable(Wallpaper.State::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ParallaxWallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
