/*
 * Sets Glide's app-wide default decode format once, when Glide is built: 16-bit RGB_565 on devices
 * AdLibConfig reports as low-RAM, 32-bit ARGB_8888 on all others.
 */
package com.valvobex.wallpaper.misc.glide

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import adlib.AdLibConfig

@GlideModule
class WallpaperGlideModule : AppGlideModule() {
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // RGB_565 uses 2 bytes per pixel instead of 4, which halves bitmap memory but drops alpha
        // and colour depth. PREFER lets Glide fall back to another format when needed.
        if (AdLibConfig.isLowRamDevice(context)) {
            val requestOptions = RequestOptions().format(DecodeFormat.PREFER_RGB_565)
            builder.setDefaultRequestOptions(requestOptions)
        } else {
            val requestOptions = RequestOptions().format(DecodeFormat.PREFER_ARGB_8888)
            builder.setDefaultRequestOptions(requestOptions)
        }
    }
}
