package com.valvobex.wallpaper.data.model.diy

import b8.m_2
import b8.s_2

import com.kk.parallax3d.model.ParallaxImage

import app.util2.IntentUtils

class DiyParallaxWallpaper(type: Int = 2): DiyWallpaper(type) {
    var folderPath: String = ""
    var bgColor = ""
    var layers = emptyList<ParallaxLayer>()

    init {
        diyTime = System.currentTimeMillis()
    }

    /**
     * Only bgColor and folderPath are reset here; layers stay as they are, so isEmpty() can still
     * be false afterwards only if imgUrl is reset too.
     */
    override fun clear() {
        super.clear()
        bgColor = ""
        folderPath = ""
    }

    /**
     * A parallax wallpaper counts as empty when it lacks an image URL or has no layers, so a
     * background image alone is not enough.
     */
    override fun isEmpty(): Boolean = imgUrl.isNullOrEmpty() || layers.isEmpty()

    override fun duplicate(): DiyParallaxWallpaper = deepCopy()

    fun deepCopy(): DiyParallaxWallpaper {
        return DiyParallaxWallpaper(type).also {
            it.diyTime = diyTime
            it.imgUrl = imgUrl
            it.bgColor = bgColor
            it.folderPath = folderPath
            // Each layer is duplicated, so editing the copy's layers or their power leaves this
            // instance unchanged.
            it.layers = layers.map { layer -> layer.duplicate() }
        }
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
     * Builds a nested object shaped as parallaxImage -> { backgroundColor, layers[] }, where each
     * layer holds url, index and power { x, y }.
     */
    fun toParallaxJsonString(): String {

        val parallaxImg = s_2()
        parallaxImg.q("backgroundColor", bgColor)

        val layersObj = m_2()
        layers.forEach {
            val item = s_2()
            // The URL goes through IntentUtils.formatUrl before it is written, so the stored
            // string may differ from the url held on the layer.
            item.q("url", IntentUtils.formatUrl(it.url))
            item.p("index", it.index)
            val power = s_2()
            power.p("x", it.power.powerX)
            power.p("y", it.power.powerY)
            item.m("power", power)
            layersObj.m(item)
        }
        parallaxImg.m("layers", layersObj)

        val root = s_2()
        root.m("parallaxImage", parallaxImg)


        return root.toString()
    }
}
