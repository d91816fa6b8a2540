/*
 * A source-only IntDef that names two cut directions: HORIZONTAL is 0 and VERTICAL is 1.
 */
package com.valvobex.wallpaper.data.model.puzzle

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(CuterMode.HORIZONTAL, CuterMode.VERTICAL)
annotation class CuterMode {
    companion object {
        const val HORIZONTAL = 0
        const val VERTICAL = 1

        /**
         * Any value other than 0, including values outside the IntDef, returns false.
         */
        fun isHorizontal(@CuterMode mode: Int) = mode == HORIZONTAL
    }
}
