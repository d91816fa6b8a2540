/*
 * Short-toast helpers for resource ids and text; every variant uses applicationContext, so the
 * toast holds the application rather than the caller's activity, and showToastIn is the parameter
 * form's Java name.
 */
package util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** A short toast with the text [resId], shown through the application context. */
fun Context.showToast(@StringRes resId: Int) {
    Toast.makeText(applicationContext, resId, Toast.LENGTH_SHORT).show()
}

@JvmName("showToastIn")
fun showToast(context: Context, @StringRes resId: Int) = context.showToast(resId)

fun Context.shortToast(@StringRes resId: Int) = showToast(resId)

fun Context.shortToast(text: CharSequence) {
    Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT).show()
}
