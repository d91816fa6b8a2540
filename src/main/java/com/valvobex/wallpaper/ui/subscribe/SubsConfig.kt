/*
 * Wraps the Subs list that Gson reads from the JSON key "subs".
 */
package com.valvobex.wallpaper.ui.subscribe

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class SubsConfig(
    @field:b_2("subs") val subs: List<Subs>
)
