package com.facebook.internal

import org.json.JSONArray
import org.json.JSONObject

/** The settings fetched for one application id; the JSON keys are the settings endpoint's. */
class h_2(json: JSONObject) {
    /** Whether implicitly logged (inferred) events may be sent. */
    @JvmField
    val a: Boolean = json.optBoolean("supports_implicit_sdk_logging", false)

    /** The metadata rules, as the raw JSON text. */
    @JvmField
    val j: String? = json.optString("aam_rules", "").ifEmpty { null }

    /** The per-event restrictive data settings, as raw JSON text. */
    @JvmField
    val l: String? = json.optString("restrictive_data_filter_params", "").ifEmpty { null }

    /** The names of blocked events. */
    @JvmField
    val p: JSONArray? = json.optJSONArray("blocklist_events")

    /** The sensitive parameter rules: objects with a "key" and a "value" array. */
    @JvmField
    val r: JSONArray? = json.optJSONArray("sensitive_params")
}
