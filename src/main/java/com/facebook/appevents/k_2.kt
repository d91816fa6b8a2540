package com.facebook.appevents

import android.os.Bundle
import android.util.Log

/** The app events logger; [d] is the shared one. */
class k_2 private constructor(private val tag: String) {

    /** Writes the event [name] with its parameters to the log. */
    fun a(name: String, params: Bundle?) {
        Log.d(tag, "event: $name $params")
    }

    companion object {
        @JvmField
        val d = k_2("AppEvents")
    }
}
