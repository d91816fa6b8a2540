/*
 * Only the shared instance d exists, since the constructor is private.
 */
package com.facebook.appevents

/** The app events logger; [d] is the shared one. */
class k_2 private constructor() {
    companion object {
        @JvmField
        val d = k_2()
    }
}
