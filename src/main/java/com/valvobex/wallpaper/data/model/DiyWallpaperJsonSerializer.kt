/*
 * Writes a DiyWallpaper to JSON through the subclass chosen by its type value, using the same
 * numbers as the deserializer so the JSON can be read back.
 */
package com.valvobex.wallpaper.data.model

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import com.valvobex.wallpaper.data.model.diy.DiyGravityWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyParallaxWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyVideoWallpaper
import com.valvobex.wallpaper.data.model.diy.DiyWallpaper

import java.lang.reflect.Type

class DiyWallpaperJsonSerializer : JsonSerializer<DiyWallpaper> {

    override fun serialize(wallpaper: DiyWallpaper?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // A null wallpaper gives a null type, which falls to the else branch and is serialized as
        // the base class.
        val type = wallpaper?.type
        // The chosen class decides which fields gson writes; the resulting text is then parsed
        // back into a JsonObject, the type this method must return.
        return when {
            type == 1 -> gson.toJson(wallpaper, DiyVideoWallpaper::class.java)
            type == 2 -> gson.toJson(wallpaper, DiyParallaxWallpaper::class.java)
            type == 3 -> gson.toJson(wallpaper, DiyGravityWallpaper::class.java)
            else -> gson.toJson(wallpaper, DiyWallpaper::class.java)
        }.let { gson.fromJson(it, JsonElement::class.java).asJsonObject }
    }
}
