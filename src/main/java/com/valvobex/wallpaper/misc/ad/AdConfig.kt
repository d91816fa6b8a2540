/*
 * Holds the ad positions and a string-to-string share map, and either one may be null.
 */
package com.valvobex.wallpaper.misc.ad

import androidx.annotation.Keep
import app.annotations.b_2

@Keep
data class AdConfig(
    @b_2("ad_positions") val adPositions: List<AdPosition>?,
    @b_2("ad_shares") val adShares: Map<String, String>?,
)
