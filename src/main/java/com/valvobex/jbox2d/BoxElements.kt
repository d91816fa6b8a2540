/*
 * Holds a background color, a background URL and the elements to load.
 */
package com.valvobex.jbox2d

import androidx.annotation.Keep

@Keep
data class BoxElements(
    val bgColor: String,
    val bgUrl: String,
    val elements: List<Element>,
)
