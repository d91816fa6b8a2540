/*
 * Gravity variant of DiyWallpaper, type 3 by default, adding a thumbnail URL, a background color,
 * a folder path and GravityElement entries. On top of the base class it adds parcel, equality and
 * copy support. It converts itself into BoxElements and into a JSON string nested under
 * gravityImage.
 */
package com.valvobex.wallpaper.data.model.diy

import android.os.Parcel

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import com.valvobex.jbox2d.BoxElements
import com.valvobex.jbox2d.Element

import a1.toBoxImageUrl

import app.util2.IntentUtils

class DiyGravityWallpaper(type: Int = 3) : DiyWallpaper(type) {
    var thumbUrl = ""
    var bgColor = ""
    var folderPath = ""
    var elements = emptyList<GravityElement>()

    init {
        // Stamps the creation time; copyGravityWallpaper then overwrites it with the source's
        // value.
        diyTime = System.currentTimeMillis()
    }

    override fun clear() {
        super.clear()
        thumbUrl = ""
        bgColor = ""
        folderPath = ""
    }

    /**
     * Empty when the image URL is null or empty, or when there are zero elements.
     */
    override fun isEmpty(): Boolean {
        return imgUrl.isNullOrEmpty() || elements.isEmpty()
    }

    override fun duplicate(): DiyGravityWallpaper {
        return copyGravityWallpaper()
    }

    /**
     * Writes the base fields first, then these four; readFromParcel reads the same four in the
     * same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(thumbUrl)
        parcel.writeString(bgColor)
        parcel.writeString(folderPath)
        parcel.writeTypedList(elements)
    }

    override fun readFromParcel(parcel: Parcel) {
        thumbUrl = parcel.readString().orEmpty()
        bgColor = parcel.readString().orEmpty()
        folderPath = parcel.readString().orEmpty()
        // orEmpty turns a null list into an empty one, so elements never holds null.
        elements = parcel.createTypedArrayList(GravityElement).orEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiyGravityWallpaper) return false
        // Inherited fields are compared first, so a difference there alone makes the objects
        // unequal.
        if (!super.equals(other)) return false

        if (thumbUrl != other.thumbUrl) return false
        if (bgColor != other.bgColor) return false
        if (folderPath != other.folderPath) return false
        if (elements != other.elements) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + thumbUrl.hashCode()
        result = 31 * result + bgColor.hashCode()
        result = 31 * result + folderPath.hashCode()
        result = 31 * result + elements.hashCode()
        return result
    }

    fun toBoxElements(): BoxElements {
        // This local list shadows the property; this.elements is the source, and each item is
        // mapped through toElement.
        val elements = arrayListOf<Element>()
        this.elements.forEach {
            elements.add(it.toElement())
        }
        return BoxElements(bgColor, imgUrl.toBoxImageUrl(), elements)
    }



    fun toGravityJsonString(): String {
        val gravityImage = JsonObject()
        gravityImage.addProperty("bgColor", bgColor)
        // bgUrl is getStringOrDefault applied to the formatted imgUrl, with background.jpg as the
        // second argument.
        gravityImage.addProperty("bgUrl", IntentUtils.getStringOrDefault(IntentUtils.formatUrl(imgUrl), "background.jpg"))
        val elementsJson = JsonArray()
        elements.forEach {
            val element = JsonObject()
            element.addProperty("url", IntentUtils.formatUrl(it.url))
            element.addProperty("density", it.density)
            element.addProperty("shape", it.shape)
            elementsJson.add(element)
        }
        gravityImage.add("elements", elementsJson)
        val json = JsonObject()
        json.add("gravityImage", gravityImage)
        return json.toString()
    }


    override fun toString(): String {
        return "DiyGravityWallpaper(thumbUrl=$thumbUrl, bgColor='$bgColor', folderPath=$folderPath, elements=$elements)"
    }

    fun copyGravityWallpaper(): DiyGravityWallpaper {
        val wallpaper = DiyGravityWallpaper(type).apply {
            diyTime = this@DiyGravityWallpaper.diyTime
            bgColor = this@DiyGravityWallpaper.bgColor
            imgUrl = this@DiyGravityWallpaper.imgUrl
            thumbUrl = this@DiyGravityWallpaper.thumbUrl
            folderPath = this@DiyGravityWallpaper.folderPath
            // The copy gets its own new list, filled from each item's duplicate().
            elements = arrayListOf<GravityElement>().also {
                this@DiyGravityWallpaper.elements.forEach { item ->
                    it.add(item.duplicate())
                }
            }
        }
        return wallpaper
    }
}
