/*
 * Adds a video URL, a content URI and a folder path to the base DIY wallpaper, and judges
 * emptiness by the video URL alone. Parcel writing appends the three strings after the base
 * fields, and readFromParcel reads them back in the same order; any of them may be null.
 */
package com.valvobex.wallpaper.data.model.diy

import android.os.Parcel

class DiyVideoWallpaper(type: Int = 1): DiyWallpaper(type) {
    var videoUrl: String? = ""
    var contentUri: String? = ""
    var folderPath: String? = ""

    init {
        diyTime = System.currentTimeMillis()
    }

    /**
     * Only videoUrl is checked, so an instance with a cover image but no video counts as empty.
     */
    override fun isEmpty(): Boolean = videoUrl.isNullOrEmpty()

    override fun duplicate(): DiyVideoWallpaper = deepCopy()
    /**
     * Returns a new instance with imgUrl, diyTime, videoUrl and contentUri set from this one.
     */
    fun deepCopy(): DiyVideoWallpaper {
        return DiyVideoWallpaper(type).also {
            it.imgUrl = imgUrl
            it.diyTime = diyTime
            it.videoUrl = videoUrl
            it.contentUri = contentUri
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(videoUrl)
        parcel.writeString(contentUri)
        parcel.writeString(folderPath)
    }

    override fun readFromParcel(parcel: Parcel) {
        // Unlike the parallax subclass, null strings read here stay null.
        videoUrl = parcel.readString()
        contentUri = parcel.readString()
        folderPath = parcel.readString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiyVideoWallpaper) return false
        if (!super.equals(other)) return false
        if (videoUrl != other.videoUrl) return false
        if (contentUri != other.contentUri) return false
        if (folderPath != other.folderPath) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + (contentUri?.hashCode() ?: 0)
        result = 31 * result + (folderPath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DiyVideoWallpaper(videoUrl=$videoUrl, contentUri=$contentUri, folderPath=$folderPath)"
    }
}
