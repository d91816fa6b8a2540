/*
 * Media for one API item: a required image URL plus optional video, animation, parallax or gravity
 * data, from which toWallpaper picks the wallpaper kind.
 */
package com.valvobex.wallpaper.data.apimodel

import com.kk.parallax3d.model.ParallaxImage
import com.valvobex.wallpaper.data.model.AnimImage
import com.valvobex.wallpaper.data.model.GravityImage

data class ApiContent(
    val imageUrl: String,
    val videoUrl: String? = null,
    val animImage: AnimImage? = null,
    val parallaxImage: ParallaxImage? = null,
    val gravityImage: GravityImage? = null,
    val autoPlay: Int = -1
)
