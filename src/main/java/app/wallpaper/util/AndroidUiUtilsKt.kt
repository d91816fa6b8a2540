/*
 * Android helpers that turn failures into fallback values instead of exceptions: empty strings,
 * null drawables and false from launches.
 */
package app.wallpaper.util

import android.app.Application
import android.content.ActivityNotFoundException
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import com.facebook.internal.v_2

fun AndroidViewModel.getStringSafe(id: Int): String =
    try {
        // Any lookup failure yields an empty string instead of a thrown exception.
        getApplication<Application>().getString(id)
    } catch (e: Exception) {
        ""
    }

/**
 * Returns true only when launch does not throw; either failure is passed to v_2.h and reported as
 * false.
 */
fun <I> ActivityResultLauncher<I>.launchSafely(input: I): Boolean =
    try {
        this.launch(input)
        true
    } catch (e: ActivityNotFoundException) {
        v_2.h(e)
        false
    } catch (e: Exception) {
        v_2.h(e)
        false
    }

fun vibrateShort(vibrator: Vibrator?) {
    vibrator?.run {
        // VibrationEffect exists from API 26; older releases use the millisecond overload for the
        // same 80 ms pulse.
        if (Build.VERSION.SDK_INT >= 26) {
            vibrate(VibrationEffect.createOneShot(80, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrate(80)
        }
    }
}

/**
 * The bundle starts with zero initial capacity.
 */
fun createEmptyBundle(): Bundle = Bundle(0)

/**
 * Returns null rather than throwing when the resource can't be loaded.
 */
fun AndroidViewModel.getDrawableSafe(@DrawableRes id: Int): Drawable? =
    try {
        ContextCompat.getDrawable(getApplication(), id)
    } catch (e: Exception) {
        null
    }
