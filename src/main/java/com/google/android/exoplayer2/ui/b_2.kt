/*
 * A view holding the scrubber scale E, 1 for full size by default, and the seek bounds a, an empty
 * rect until set.
 */
package com.google.android.exoplayer2.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * Time bar whose scrubber is drawn at scale [E] inside the seek bounds [a]; the scrubber
 * animation sets [E] and redraws [a].
 */
open class b_2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    @JvmField
    var E = 1f

    @JvmField
    val a = Rect()
}
