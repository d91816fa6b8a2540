/*
 * Turns a JSON object into a Wallpaper or one of its subclasses. It reads the numeric "type" field
 * and picks a subclass only when that kind's own field is also present. Parsing goes through the
 * shared gson, which has no adapters registered and so does not call back into this deserializer.
 */
package com.valvobex.wallpaper.data.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class WallpaperJsonDeserializer : JsonDeserializer<Wallpaper> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Wallpaper {
        val json0 = json.asJsonObject
        // A branch needs both the matching code and its field. For example, {"type":1} with no
        // "videoUrl" falls through to a base Wallpaper.
        return when {
            json0.get("type").asInt == WallpaperType.VIDEO_WALLPAPER && json0.has("videoUrl") -> {
                gson.fromJson(json, VideoWallpaper::class.java)
            }
            json0.get("type").asInt == WallpaperType.PARALLAX_WALLPAPER && json0.has("parallaxImage") -> {
                gson.fromJson(json, ParallaxWallpaper::class.java)
            }
            json0.get("type").asInt == WallpaperType.GRAVITY_WALLPAPER && json0.has("gravityImage") -> {
                gson.fromJson(json, GravityWallpaper::class.java)
            }
            else -> {
                // Codes 0 and 4, any unknown code, and any subtype whose field is missing all end
                // here.
                gson.fromJson(json, Wallpaper::class.java)
            }
        }
    }
}
