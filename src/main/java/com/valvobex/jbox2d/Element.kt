/*
 * Describes one element to fetch by URL, with density and shape.
 */
package com.valvobex.jbox2d

import androidx.annotation.Keep

@Keep
data class Element(
    val url: String,
    val density: Float,
    val shape: Int,
)
