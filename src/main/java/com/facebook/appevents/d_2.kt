/*
 * Wraps one app event's JSON with its implicit flag and name, plus an MD5 checksum taken at
 * construction. a() compares that checksum against the JSON as it is now, so later changes to the
 * object show up as a failed check.
 */
package com.facebook.appevents

import org.json.JSONObject
import java.math.BigInteger
import java.security.MessageDigest

/**
 * One logged app event: its JSON, whether it was inferred rather than logged by the app, its
 * name, and the checksum taken when it was logged.
 */
class d_2(
    @JvmField val a: JSONObject,
    @JvmField val b: Boolean,
    private val checksum: String? = md5(a.toString())
) {
    /** The event name. */
    @JvmField
    val d: String = a.optString("_eventName")

    /** True while the event's JSON still matches the checksum taken when it was logged. */
    fun a(): Boolean = checksum == null || md5(a.toString()) == checksum

    override fun toString(): String = "\"$d\", implicit: $b, json: $a"

    companion object {
        /**
         * The digest as an unsigned hex number; leading zeros drop, but both checksums are formed
         * the same way, so the comparison still holds.
         */
        private fun md5(text: String): String =
            BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toByteArray())).toString(16)
    }
}
