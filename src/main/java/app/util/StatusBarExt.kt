/*
 * Extension forms of the two StatusBarUtils calls for Kotlin callers; each passes its receiver on
 * unchanged.
 */
package app.util

import android.app.Activity
import android.view.Window
import androidx.annotation.ColorInt

fun Window.setTransparentStatusBar(@ColorInt statusColor: Int) = StatusBarUtils.setTransparentStatusBar(this, statusColor)

fun Activity.makeStatusBarTransparent() = StatusBarUtils.makeStatusBarTransparent(this)
