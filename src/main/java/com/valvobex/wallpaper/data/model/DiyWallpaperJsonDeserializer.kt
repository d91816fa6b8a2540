/*
 * Turns JSON into the DiyWallpaper subclass named by the object's numeric type field, so callers
 * get the concrete type back.
 */
package com.valvobex.wallpaper.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper

import java.lang.reflect.Type

class DiyWallpaperJsonDeserializer : JsonDeserializer<DiyWallpaper> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): DiyWallpaper {
        // Type 1 maps to DiyVideoWallpaper, 2 to parallax, 3 to gravity and any other value to the
        // base DiyWallpaper; a JSON object without a type field fails on this read.
        return when (json.asJsonObject.get("type").asInt) {
            1 -> gson.fromJson(json, DiyVideoWallpaper::class.java)
            2 -> gson.fromJson(json, DiyParallaxWallpaper::class.java)
            3 -> gson.fromJson(json, DiyGravityWallpaper::class.java)
            else -> gson.fromJson(json, DiyWallpaper::class.java)
        }
    }
}
