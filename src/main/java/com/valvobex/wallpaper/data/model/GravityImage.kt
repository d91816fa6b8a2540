package com.valvobex.wallpaper.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code, so Element must be parcelable too.
 */
@Parcelize
data class GravityImage(
    val bgColor: String,
    val bgUrl: String,
    val elements: List<Element>
) : Parcelable
