/*
 * Describes a placement keyed by oid, holding nested lists of ad ids, with count defaulting to 1
 * and refill to 0.
 */
package com.valvobex.wallpaper.misc.ad

import androidx.annotation.Keep
import app.annotations.b_2

@Keep
data class AdPosition(
    val oid: String,
    @b_2("ads") val adIds: List<List<AdId>>,
    val format: Int? = null,
    val count: Int = 1,
    val refill: Int = 0,
)
