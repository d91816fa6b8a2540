/*
 * Builds the text "part1 part2." where only part2 is colored and opens url through IntentUtils
 * when tapped.
 */
package app.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import app.util2.IntentUtils

object SpanUtils {

    fun makeClickableSpan(
        part1: String,
        part2: String,
        color: Int,
        url: String
    ): SpannableStringBuilder {
        val ssb = SpannableStringBuilder()
        ssb.append(part1)
        ssb.append(' ')
        ssb.append(part2)
        ssb.append(".")
        // The range skips part1 and its space and stops before the period: part1 "Read our" with
        // part2 "Terms" gives start 9 and end 14.
        val start = part1.length + 1
        val end = start + part2.length
        val colorSpan = ForegroundColorSpan(color)
        ssb.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                IntentUtils.openUrl(widget.context, url)
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return ssb
    }
}
