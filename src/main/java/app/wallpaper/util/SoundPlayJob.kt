/*
 * Loads a sound resource into the wrapped SoundPool at priority 1, passing any throwable to v_2.h.
 */
package app.wallpaper.util

import com.facebook.internal.v_2
import com.valvobex.wallpaper.misc.util.SoundPoolCompat

fun soundPlayJob(soundPoolCompat: SoundPoolCompat, resId: Int) {
    try {
        soundPoolCompat.soundPool.load(soundPoolCompat.context, resId, 1)
    } catch (t: Throwable) {
        v_2.h(t)
    }
}
