/*
 * Holds a parallax wallpaper as a background color, a folder path and a list of ParallaxLayer
 * entries, on top of the shared DiyWallpaper fields. It turns the layers into two outputs.
 * toParallaxImage builds the parallax3d model, and toParallaxJsonString writes a JSON text with
 * the same color and layers. Parcel writing appends folderPath, bgColor and the layer list after
 * the base fields. readFromParcel reads them back in that same order, after DiyWallpaper.CREATOR
 * has read the base part.
 */
package com.valvobex.wallpaper.data.model.diy

import android.os.Parcel

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import com.kk.parallax3d.model.ParallaxImage

import app.util2.IntentUtils

class DiyParallaxWallpaper(type: Int = 2): DiyWallpaper(type) {
    var folderPath: String = ""
    var bgColor = ""
    /**
     * Both converters keep the layers in list order, and neither sorts them by index.
     */
    var layers = emptyList<ParallaxLayer>()

    init {
        // Stamps the creation time; deepCopy and parcel reads overwrite it with the source value.
        diyTime = System.currentTimeMillis()
    }

    override fun clear() {
        super.clear()
        bgColor = ""
        folderPath = ""
    }

    /**
     * Needs both a non-empty imgUrl and at least one layer, so a cover image with an empty layer
     * list still counts as empty.
     */
    override fun isEmpty(): Boolean = imgUrl.isNullOrEmpty() || layers.isEmpty()

    override fun duplicate(): DiyParallaxWallpaper = deepCopy()

    fun deepCopy(): DiyParallaxWallpaper {
        return DiyParallaxWallpaper(type).also {
            it.diyTime = diyTime
            it.imgUrl = imgUrl
            it.bgColor = bgColor
            it.folderPath = folderPath
            // Each layer and its power become new objects, so changing a copy's layer fields
            // leaves this instance's layers unchanged.
            it.layers = layers.map { layer -> layer.duplicate() }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(folderPath)
        parcel.writeString(bgColor)
        parcel.writeTypedList(layers)
    }

    override fun readFromParcel(parcel: Parcel) {
        // A null string read from the parcel becomes an empty string, so these fields stay
        // non-null.
        folderPath = parcel.readString().orEmpty()
        bgColor = parcel.readString().orEmpty()
        // A null list from the parcel becomes an empty list, which makes isEmpty return true.
        layers = parcel.createTypedArrayList(ParallaxLayer).orEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DiyParallaxWallpaper) return false
        if (!super.equals(other)) return false
        if (folderPath != other.folderPath) return false
        if (bgColor != other.bgColor) return false
        if (layers != other.layers) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + folderPath.hashCode()
        result = 31 * result + bgColor.hashCode()
        result = 31 * result + layers.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiyParallaxWallpaper(folderPath='$folderPath', bgColor='$bgColor', layers=$layers)"
    }

    fun toParallaxImage(): ParallaxImage = ParallaxImage(
        bgColor,
        layers.map { it.toLayer() }
    )

    /**
     * For bgColor "#000" and one layer with index 0 and power 0.5/0.2, the result is
     * {"parallaxImage":{"backgroundColor":"#000","layers":[{"url":…,"index":0,"power":{"x":0.5,"y":0.2}}]}},
     * with each url passed through IntentUtils.formatUrl; with no layers, "layers" is an empty
     * array.
     */
    fun toParallaxJsonString(): String {

        val parallaxImg = JsonObject()
        parallaxImg.addProperty("backgroundColor", bgColor)

        val layersObj = JsonArray()
        layers.forEach {
            val item = JsonObject()
            item.addProperty("url", IntentUtils.formatUrl(it.url))
            item.addProperty("index", it.index)
            val power = JsonObject()
            power.addProperty("x", it.power.powerX)
            power.addProperty("y", it.power.powerY)
            item.add("power", power)
            layersObj.add(item)
        }
        parallaxImg.add("layers", layersObj)

        val root = JsonObject()
        root.add("parallaxImage", parallaxImg)


        return root.toString()
    }
}
