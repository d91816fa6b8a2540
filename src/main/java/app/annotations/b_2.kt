package app.annotations

import com.google.gson.annotations.SerializedName

/**
 * The JSON name a config field is read from (the Gson serialized name).
 */
typealias b_2 = SerializedName
